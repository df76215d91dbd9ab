package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import byc.imagewatcher.ImageWatcher;

/**
 * The screen's full-screen image viewer: the one already over the activity, or a new one that
 * loads with Glide.
 */
public final class ImageWatcherHelper {
    private ImageWatcherHelper() {
    }

    public static ImageWatcher with(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) base = ((ContextWrapper) base).getBaseContext();
        if (base instanceof Activity) {
            ViewGroup content = ((Activity) base).findViewById(android.R.id.content);
            for (int i = 0; content != null && i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof ImageWatcher) return (ImageWatcher) content.getChildAt(i);
            }
        }
        return ImageWatcher.with(context, new ImageWatcherLoader());
    }
}
