/*
 * A seek bar whose thumb can show a spinning loading image and whose touch handling can be
 * switched off. setLoading starts a self-repeating redraw in which onDraw turns the bitmap a few
 * degrees and paints it centred on the thumb. The thumb reference kept by setThumb supplies the
 * size used for that placement.
 */
package com.telvoro.sschat.ui.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.telvoro.sschat.R;

public class PlayerSeekBar extends AppCompatSeekBar {

    private boolean loading = false;
    private int rotationAngle = 0;

    private Matrix rotateMatrix = new Matrix();
    private Drawable thumbDrawable;
    private Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_plybar_btn_loading);
    private boolean touchEnabled = true;

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThumb(ContextCompat.getDrawable(context, R.drawable.play_plybar_btn));
    }

    @Override
    public Drawable getThumb() {
        // getThumb only exists on AbsSeekBar from API 16, so older levels return the drawable
        // remembered in setThumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.getThumb();
        }
        return this.thumbDrawable;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (loading) {
            canvas.save();

            // Adds 3 degrees per frame and wraps at 360, so one full turn takes 120 frames; e.g.
            // 358 becomes 361 and then 1.
            rotationAngle = (int) (this.rotationAngle + 3f);
            rotationAngle = rotationAngle % 360;

            rotateMatrix.reset();
            // Pivoting on the bitmap's centre makes it spin in place rather than swing around its
            // corner.
            this.rotateMatrix.postRotate(this.rotationAngle, this.loadingBitmap.getWidth() / 2, this.loadingBitmap.getHeight() / 2);
            // Centres the bitmap on the thumb: with padding 10, thumb bounds left 50, thumb width
            // 40, bitmap width 30 and offset 20, left is 10 + 50 + 20 - 15 - 20 = 45.
            int left = this.getPaddingLeft() + this.getThumb().getBounds().left + (this.thumbDrawable.getIntrinsicWidth() / 2) - (this.loadingBitmap.getWidth() / 2) - this.getThumbOffset();
            int top = this.getPaddingTop() + this.getThumb().getBounds().top + (this.thumbDrawable.getIntrinsicHeight() / 2) - (this.loadingBitmap.getHeight() / 2);

            canvas.translate(left, top);
            canvas.drawBitmap(this.loadingBitmap, rotateMatrix, null);
            canvas.restore();

            // Schedules the next frame, so the spin goes on until setLoading(false) clears the
            // flag and onDraw stops reaching this call.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off the event is reported as unhandled and the progress cannot be dragged.
        if (this.touchEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * 设置是否在加载中.
     *
     * @param isLoading true：正在加载 false：不在加载
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            this.loading = true;
            invalidate();
        } else {
            this.loading = false;
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        Rect thumbRect = null;

        if (this.thumbDrawable != null) {
            thumbRect = this.thumbDrawable.getBounds();
        }

        super.setThumb(thumb);
        this.thumbDrawable = thumb;

        // Carries the previous thumb's bounds over to the new drawable so it is placed where the
        // old thumb was.
        if (thumbRect != null && this.thumbDrawable != null) {
            this.thumbDrawable.setBounds(thumbRect);
        }
    }

    /**
     * 设置触摸是否有效.
     *
     * @param enabled true：有效 false：无效
     */
    public void setTouch(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
