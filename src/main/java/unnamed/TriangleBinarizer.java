/*
 * A ZXing Binarizer that picks one global luminance threshold with a triangle search over a
 * 32-bucket histogram, where each bucket spans 8 luminance levels. getBlackMatrix samples part of
 * the image and then thresholds every pixel. getBlackRow builds the histogram from the whole row
 * and compares a sharpened value per pixel. Both methods reuse the luminances and buckets buffers,
 * so prepareBuffers has to run before each histogram is filled.
 */
package unnamed;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public class TriangleBinarizer extends Binarizer {
    private static final byte[] EMPTY_BYTES = new byte[0];

    private byte[] luminances = EMPTY_BYTES;
    /**
     * Bucket index is luminance >> 3, so the 256 levels map onto 32 buckets.
     */
    private final int[] buckets = new int[32];

    public TriangleBinarizer(LuminanceSource source) {
        super(source);
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new TriangleBinarizer(source);
    }

    /**
     * The first loop finds the first peak bucket. The second chooses the bucket with the largest
     * count times squared distance from that peak, which is a populated bucket far from it.
     */
    private static int findTriangleThreshold(int[] bucket) throws NotFoundException {
        int zeroPoint = 0;
        int max = 0;
        int maxValue = 0;
        int maxBucket = 0;
        for (int i = 0; i < bucket.length; i++) {
            if (bucket[i] > max) {
                max = bucket[i];
                maxBucket = i;
            }
            if (bucket[i] > maxValue) {
                maxValue = bucket[i];
            }
        }
        int maxValue2 = 0;
        for (int i = 0; i < bucket.length; i++) {
            int diff = i - maxBucket;
            int value = bucket[i] * diff * diff;
            if (value > maxValue2) {
                maxValue2 = value;
                zeroPoint = i;
            }
        }
        // The two ends are ordered so that maxBucket < zeroPoint and the search below runs between
        // them.
        if (maxBucket > zeroPoint) {
            int tmp = zeroPoint;
            zeroPoint = maxBucket;
            maxBucket = tmp;
        }
        // A gap of at most 2 buckets (32 >> 4) throws, which includes an all-empty histogram where
        // both ends stay 0.
        if (zeroPoint - maxBucket <= (bucket.length >> 4)) {
            throw NotFoundException.getNotFoundInstance();
        }

        int threshold = zeroPoint - 1;
        int temp = -1;
        // Since var is never negative and temp starts at -1, the first i always sets the
        // threshold.
        for (int i = zeroPoint - 1; i > maxBucket; i--) {
            int a = i - maxBucket;
            int var = a * a * (zeroPoint - i) * (maxValue - bucket[i]);
            if (var > temp) {
                threshold = i;
                temp = var;
            }
        }
        // Converts the bucket index back to luminance. For example, with a peak at 28, a far end
        // at 5 and a best index of 15, the result is 120.
        return threshold << 3;
    }

    private void prepareBuffers(int width) {

        // The buffer only grows and is never shrunk.
        if (luminances.length < width) {
            luminances = new byte[width];
        }

        // The counts are zeroed so that histograms do not accumulate across calls.
        for (int i = 0; i < 32; i++) {
            buckets[i] = 0;
        }
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {

        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        BitMatrix matrix = new BitMatrix(width, height);
        prepareBuffers(width);

        int[] bucket = buckets;

        // Samples the rows at 1/5 through 4/5 of the height. For example, with width 100 each row
        // contributes x 20..79, which is 240 samples in total.
        for (int y = 1; y < 5; y++) {
            int rowStart = height * y / 5;
            byte[] row = source.getRow(rowStart, luminances);
            int right = (width << 2) / 5;
            for (int x = width / 5; x < right; x++) {
                int pixel = (row[x] & 0xff);
                bucket[pixel >> 3]++;
            }
        }

        int threshold = findTriangleThreshold(bucket);

        byte[] pixel = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixels = pixel[offset + x] & 0xff;
                // Only luminance strictly below the threshold is marked black.
                if (pixels < threshold) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {

        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();

        // The caller's row is reused and cleared when it is wide enough; otherwise a new one is
        // allocated.
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }

        prepareBuffers(width);
        byte[] localLuminances = source.getRow(y, luminances);
        int[] localBuckets = buckets;

        for (int x = 0; x < width; x++) {
            int pixel = localLuminances[x] & 0xff;
            localBuckets[pixel >> 3]++;
        }

        int threshold = findTriangleThreshold(localBuckets);

        // start and anio slide along as the left and centre neighbours of each interior pixel, so
        // x = 0 and x = width - 1 are never set.
        int start = localLuminances[0] & 0xff;
        int anio = localLuminances[1] & 0xff;

        for (int x = 1; x < width - 1; x++) {
            int changed = localLuminances[x + 1] & 0xff;
            // Computes (4*centre - left - right) / 2. Flat areas keep their value (100, 100, 100
            // gives 100), while a dark pixel between brighter ones drops (120, 60, 120 gives 0).
            if ((((anio << 2) - start - changed) >> 1) < threshold) {
                row.set(x);
            }
            start = anio;
            anio = changed;
        }
        return row;
    }

}
