/*
 * Turns packed RGB int pixels into one luminance byte per pixel for ZXing, computed once in the
 * constructor. getRow and getMatrix then serve bytes from that array. The crop origin, left and
 * top, is fixed at zero, so row offsets reduce to y * width.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class GrayscaleLuminanceSource extends LuminanceSource {

    private final byte[] luminances;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public GrayscaleLuminanceSource(int width, int height, int[] pixels) {
        super(width, height);
        this.width = width;
        this.height = height;
        this.left = 0;
        this.top = 0;
        // pixels must hold at least width * height entries, read row by row. The alpha byte is
        // ignored.
        this.luminances = new byte[width * height];

        for(int y = 0 ; y < height ; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                // Grey pixels are copied as they are. Others use (r + 2g + b) / 4, so r=100,
                // g=200, b=40 gives 540 >> 2 = 135.
                if (r == g && g == b) {
                    this.luminances[offset + x] = (byte)r;
                } else {
                    this.luminances[offset + x] = (byte)((r + g + g + b) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if(y >= 0 && y < this.getHeight()) {
            int width = this.getWidth();
            // The caller's buffer is reused when it is long enough; otherwise a new row is
            // allocated and returned.
            if(row == null || row.length < width) {
                row = new byte[width];
            }

            int offset = (y + this.top) * this.width + this.left;
            System.arraycopy(this.luminances, offset, row, 0, width);
            return row;
        } else {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = this.getWidth();
        int height = this.getHeight();
        // When the full image is requested, the internal array itself is returned without a copy,
        // so writes by the caller change this source.
        if(width == this.width && height == this.height) {
            return this.luminances;
        } else {
            int lineStart = width * height;
            byte[] matrix = new byte[lineStart];
            int offset = this.top * this.width + this.left;
            int y;
            if(width == this.width) {
                System.arraycopy(this.luminances, offset, matrix, 0, lineStart);
                return matrix;
            } else {
                byte[] yuv = this.luminances;

                // Copies width bytes per row and advances by the full stored stride, this.width,
                // to reach the next source row.
                for(y = 0; y < height; ++y) {
                    int outputOffset = y * width;
                    System.arraycopy(yuv, offset, matrix, outputOffset, width);
                    offset += this.width;
                }

                return matrix;
            }
        }
    }


}
