/*
 * Holds one decoded barcode: its text, raw bytes, format, located points and optional metadata.
 * Text, bytes and format are fixed at construction, while points and metadata can grow afterward
 * through the add and put methods.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import java.util.EnumMap;
import java.util.Map;

public final class Result {
    private final BarcodeFormat format;
    private final byte[] rawBytes;
    private ResultPoint[] resultPoints;
    private Map<ResultMetadataType, Object> resultMetadata;
    private final String text;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public String getText() {
        return this.text;
    }

    /**
     * If there are no points yet, newPoints is stored as given, even when null. Otherwise a
     * non-empty newPoints is appended into a fresh array, so 2 existing plus 3 new points give 5,
     * with the existing ones first.
     */
    public void addResultPoints(ResultPoint[] newPoints) {
        ResultPoint[] resultPoints = this.resultPoints;
        if (resultPoints == null) {
            this.resultPoints = newPoints;
        } else if (newPoints != null && newPoints.length > 0) {
            ResultPoint[] allPoints = new ResultPoint[(resultPoints.length + newPoints.length)];
            System.arraycopy(resultPoints, 0, allPoints, 0, resultPoints.length);
            System.arraycopy(newPoints, 0, allPoints, resultPoints.length, newPoints.length);
            this.resultPoints = allPoints;
        }
    }

    /**
     * The first non-null map is stored as is, so later putMetadata calls write into the caller's
     * map. After that, entries are merged, and incoming values replace ones under the same key.
     */
    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            Map<ResultMetadataType, Object> current = this.resultMetadata;
            if (current == null) {
                this.resultMetadata = metadata;
            } else {
                current.putAll(metadata);
            }
        }
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    /**
     * Creates an EnumMap on first use; a repeated type overwrites its earlier value.
     */
    public void putMetadata(ResultMetadataType type, Object value) {
        if (this.resultMetadata == null) {
            this.resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        this.resultMetadata.put(type, value);
    }

    public BarcodeFormat getBarcodeFormat() {
        return this.format;
    }

    public Map<ResultMetadataType, Object> getResultMetadata() {
        return this.resultMetadata;
    }

    @Override
    public String toString() {
        return this.text;
    }

    public ResultPoint[] getResultPoints() {
        return this.resultPoints;
    }

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.resultMetadata = null;
    }
}
