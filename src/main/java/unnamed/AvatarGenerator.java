/*
 * Draws the given text in white, centred, on a square bitmap filled with one colour. The square is
 * 96 dp, so its pixel size follows the screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A square picture with one character on a coloured background, used as a new group's avatar.
 */
public final class AvatarGenerator {
    private AvatarGenerator() {
    }

    public static Bitmap createTextAvatar(Context context, int color, String text) {
        // This is 96 dp in pixels: at density 3 the square is 288 px, and the text size set below
        // is half of that, 144 px.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of (ascent + descent) moves the baseline down,
        // and the middle of the glyphs lands on the centre.
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
