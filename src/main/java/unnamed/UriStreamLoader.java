package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public static class Factory implements LoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        /**
         * Each build returns a new loader on the factory's context.
         */
        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(LoaderRegistry loaderRegistry) {
            return new UriStreamLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public UriStreamLoader(Context context) {
        // Keeps the application context, so the loader does not keep a shorter-lived Context such
        // as an Activity reachable.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int i, int i2, @NonNull Options options) {
        // Returns null when UrlSupport rejects the requested width and height, meaning this loader
        // cannot serve that request.
        return UrlSupport.isSupportedSize(i, i2) ? new LoadData<>(new UriFetcher(uri), UriStreams.createFetcher(this.context, uri)) : null;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return UrlSupport.isSupportedUri(uri);
    }
}
