/*
 * A Glide BitmapTransformation that centre-crops the source and repaints it through a shader onto
 * a pooled bitmap as a rounded rectangle, putting square corners back where asked. radius and the
 * four corner flags make one string key, which feeds the disk cache key, equals and hashCode, so
 * transforms with the same settings share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to the view's size and rounds the chosen corners with the given radius
 * (all four unless setCorners says otherwise).
 */
public class CornerTransform extends BitmapTransformation {

    private final float radius;
    /**
     * These are read by key(), so each combination of corners gives its own cache entry.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    /**
     * context is not kept. radius is used as is, in pixels of the output bitmap.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** Which corners are rounded; the others stay square. */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // This lets the area outside the rounded shape stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cropped source is already w by h, so the shader maps it pixel for pixel onto the
        // canvas.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // square corners are painted over the rounded ones
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // The square is filled through the same shader, so it paints the source's own pixels. With
        // radius 20 on a 200 by 100 image, it covers x 180 to 200 and y 0 to 20.
        if (!rightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!leftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String key() {
        // With radius 8 and only the top corners rounded, this gives
        // unnamed.CornerTransform8.0truetruefalsefalse.
        return "unnamed.CornerTransform" + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
