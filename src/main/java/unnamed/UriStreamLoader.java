/*
 * Glide model loader that opens MediaStore image URIs as InputStreams through thumbnail fetching.
 * Glide calls handles first, which accepts only MediaStore image URIs. Then buildLoadData serves a
 * request only when the requested size counts as thumbnail-sized, keying the cache on the URI, and
 * returns null otherwise to decline. The Factory makes a new loader on each build call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory loaderRegistry) {
            // Each build hands the loader the context stored in this factory, and the loader's
            // constructor reduces it to the application context.
            return new UriStreamLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public UriStreamLoader(Context context) {
        // Keeping only the application context means the loader does not hold a reference to the
        // short-lived context it was given, such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // A URI plus a size outside thumbnail range gives null, so this loader takes no part in
        // that request.
        return MediaStoreUtil.isThumbnailSize(width, height) ? new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.context, uri)) : null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }
}
