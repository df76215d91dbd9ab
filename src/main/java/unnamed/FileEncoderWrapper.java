/*
 * Binds a Glide Encoder to one data item and its Options so the pair can be passed on as a
 * FileCallback. encode writes that data to the given file and returns the encoder's success flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;

class FileEncoderWrapper<DataType> implements ClickProceedingJoinPoint.FileCallback {
    private final Encoder<DataType> encoder;
    private final DataType data;
    private final Options options;

    FileEncoderWrapper(Encoder<DataType> encoder,
                       DataType data,
                       Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean encode(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
