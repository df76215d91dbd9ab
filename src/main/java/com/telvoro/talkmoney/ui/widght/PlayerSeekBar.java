/*
 * A seek bar that, while loading is on, paints a spinning bitmap centred over its thumb on top of
 * the normal seek-bar drawing. setThumb keeps its own reference to the thumb drawable. getThumb
 * falls back to that reference below API 16, and onDraw uses it for the thumb's intrinsic size.
 * setLoading(true) starts a redraw loop in which each onDraw pass turns the bitmap a further 3
 * degrees and invalidates again until loading is cleared.
 */
package com.telvoro.talkmoney.ui.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.telvoro.talkmoney.R;

public class PlayerSeekBar extends AppCompatSeekBar {

    private boolean loading=false;
    private int rotateAngle=0;//旋转角度
    private Matrix rotateMatrix = new Matrix();//旋转矩阵
    /**
     * Decoded once per instance when the fields initialise, and reused on every frame.
     */
    private Bitmap loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_plybar_btn_loading);
    private Drawable thumbDrawable;


    public PlayerSeekBar(Context context) {
        super(context);
    }

    @Override
    public Drawable getThumb() {
        // The framework getter only exists from API 16, so older versions return the drawable
        // recorded by setThumb instead.
        if (Build.VERSION.SDK_INT >= 16) {
            return super.getThumb();
        } else {
            return thumbDrawable;
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading){
            canvas.save();
            rotateAngle += 3;//旋转的速度
            // Keeps the angle in 0..357; for example, 357 + 3 = 360 wraps to 0.
            rotateAngle %= 360;
            //以图片的x y轴的一半为中心点，旋转
            rotateMatrix.reset();
            rotateMatrix.postRotate(rotateAngle,loadingBitmap.getWidth()/2,loadingBitmap.getHeight()/2);
            // Centres the bitmap on the thumb. For example, padding 10, thumb left 100, thumb
            // width 40, bitmap width 30 and offset 20 give 10 + 100 + 20 - 15 - 20 = 95.
            canvas.translate(getPaddingLeft() + getThumb().getBounds().left + thumbDrawable.getIntrinsicWidth() / 2 - loadingBitmap.getWidth()/2 - getThumbOffset()
                    , getPaddingTop() + getThumb().getBounds().top + thumbDrawable.getIntrinsicHeight()/2 -loadingBitmap.getHeight()/2);
            canvas.drawBitmap(loadingBitmap,rotateMatrix,null);
            canvas.restore();
            // Requests the next frame so the spin keeps going; the loop stops only when a pass
            // finds loading false.
            invalidate();
        }
    }

    /**
     * 是否正在加载中
     */
    public void setLoading(boolean isLoading){
        if (isLoading){
            loading=true;
            invalidate();
        }else {
            // No invalidate is needed here: the running onDraw loop draws one more frame without
            // the spinner, and then stops requesting frames.
            loading=false;
        }
    }

    @Override
    public void setThumb(Drawable thumb){
        Rect bounds = null;
        // The old thumb's bounds are carried over so a replacement thumb keeps its position until
        // the next layout.
        if (thumbDrawable!=null){
            bounds = thumbDrawable.getBounds();
        }
        super.setThumb(thumb);
        thumbDrawable = thumb;
        if(bounds!=null&&thumb!=null) {
            thumb.setBounds(bounds);
        }
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.play_plybar_btn);
        // Goes through the overridden setThumb, so thumbDrawable is set before the first draw.
        setThumb(drawable);
    }
}
