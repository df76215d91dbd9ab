/*
 * Lets Glide decode bitmaps from a ParcelFileDescriptor by passing each call to a Downsampler.
 * handles asks the downsampler whether it can read the descriptor and ignores the options. decode
 * passes the descriptor, the target width and height, and the options, then returns the
 * downsampler's resource and any IOException it throws. The class is marked as requiring API level
 * 21 (Lollipop).
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class FileDescriptorBitmapDecoder
        implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    private final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor parcelFileDescriptor, @NonNull Options options) {
        return this.downsampler.handles(parcelFileDescriptor);
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ParcelFileDescriptor parcelFileDescriptor, int width, int height, @NonNull Options options) throws IOException {
        return this.downsampler.decode(parcelFileDescriptor, width, height, options);
    }
}
