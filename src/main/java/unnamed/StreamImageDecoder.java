/*
 * A Glide decoder for API 28 and up that reads the whole InputStream into a ByteBuffer, wraps it
 * as an ImageDecoder source, and hands decoding to a DecoderHelper with the requested size and
 * options. handles always returns true, so this decoder accepts any stream it is offered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;

@RequiresApi(Build.VERSION_CODES.P)
public final class StreamImageDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final DecoderHelper decoder = new DecoderHelper();

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        return true;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
                                   @NonNull Options options) throws IOException {
        return decoder.decode(
                ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height, options);
    }
}
