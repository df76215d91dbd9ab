/*
 * Lets the full-screen viewer fetch each picture through Glide instead of loading it itself.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import byc.imagewatcher.ImageWatcher;

/**
 * Loads the full-screen viewer's images with Glide.
 */
public class ImageWatcherLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, Uri uri, ImageView target) {
        // The uri goes to Glide unchanged into the target view.
        Glide.with(context).load(uri).into(target);
    }
}
