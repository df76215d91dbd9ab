// Stand-in for ImageWatcher (byc.imagewatcher, iielse), which no registry here serves: a full-screen image viewer
// over the activity's content. Images are paged with androidx ViewPager and loaded by the caller's Loader.
// It also takes the place of the library's ImageWatcherHelper (with, Provider.iwHelper).
package byc.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    /** Loads one image into the viewer's ImageView. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView target);
    }

    /** A screen that hands its viewer to the views inside it. */
    public interface Provider {
        ImageWatcher iwHelper();
    }

    /** A screen that hands its viewer to the views inside it and plays the videos it shows. */
    public interface VideoOpenListener {
        ImageWatcher getImageWatcher();

        /** Plays a video the viewer shows (its address and cover). */
        void openVideo(String uri, String coverUrl, ImageView imageView);
    }

    private final Loader loader;
    private final ViewPager pager;
    private final List<Uri> uris = new ArrayList<>();

    ImageWatcher(Context context, Loader loader) {
        super(context);
        this.loader = loader;
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> handleBackPressed());
                if (ImageWatcher.this.loader != null) ImageWatcher.this.loader.load(container.getContext(), uris.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        setVisibility(GONE);
    }

    /** Puts a hidden viewer over the activity's content; it shows with show. */
    public static ImageWatcher with(Context context, Loader loader) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) base = ((ContextWrapper) base).getBaseContext();
        ImageWatcher watcher = new ImageWatcher(context, loader);
        if (base instanceof Activity) {
            ((ViewGroup) ((Activity) base).findViewById(android.R.id.content)).addView(watcher,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return watcher;
    }

    /** Shows the images, starting at index. */
    public void show(List<Uri> images, int index) {
        uris.clear();
        uris.addAll(images);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(index, false);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Shows the images, starting at the tapped thumbnail (its key in thumbnails). */
    public void show(ImageView clicked, SparseArray<ImageView> thumbnails, List<Uri> images) {
        int index = thumbnails.indexOfValue(clicked);
        show(images, index < 0 ? 0 : thumbnails.keyAt(index));
    }

    /** Closes the viewer if it is showing; true when it did. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        return true;
    }
}
