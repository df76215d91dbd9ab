/*
 * A model loader that turns supported Uris into InputStream load data, but only when the requested
 * size is valid and the options mark the content length as unknown. The nested factory makes a new
 * loader from its context on each build call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

public class UriStreamLoader2 implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public UriStreamLoader2(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isUnknownLength(Options options) {
        Long size = options.get(OptionKeys.CONTENT_LENGTH);
        // An absent option counts as a known length; only an explicit -1 makes this loader produce
        // data.
        return size != null && size == -1L;
    }

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(
            @NonNull Uri model, int width, int height, @NonNull Options options) {
        LoadData<InputStream> loadData = null;
        if (UrlSupport.isValidSize(width, height) && isUnknownLength(options)) {
            // The Uri, wrapped in UriFetcher, is the key, and UriStreams.openStream supplies the
            // fetcher.
            loadData = new LoadData<>(new UriFetcher(model), UriStreams.openStream(context, model));
        }
        // Null means this loader yields nothing for the request, so the caller must handle a
        // missing result.
        return loadData;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return UrlSupport.isSupported(model);
    }


    public static class UriStreamFactory implements LoaderFactory<Uri, InputStream> {
        private final Context context;

        public UriStreamFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new UriStreamLoader2(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
