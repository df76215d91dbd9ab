// Stand-in for LikeView (com.jaren.lib), which no registry here serves: a checkable heart drawn on a
// canvas, filled red when checked and outlined grey when not; animated changes pop the heart.
package com.jaren.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class LikeView extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;
    private float scale = 1f;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        // The view's own XML attributes are not read here, so the heart's colours and size stay
        // fixed, unlike the library, which styles them from XML.
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (checked) {
            final ValueAnimator pop = ValueAnimator.ofFloat(0.6f, 1.2f, 1f);
            pop.addUpdateListener(a -> {
                scale = (float) a.getAnimatedValue();
                invalidate();
            });
            pop.setDuration(300).start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        scale = 1f;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Flips the state back without the animation (used to undo a toggle). */
    public void toggleWithoutAnimator() {
        setCheckedWithoutAnimator(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float w = getWidth() - getPaddingLeft() - getPaddingRight();
        final float h = getHeight() - getPaddingTop() - getPaddingBottom();
        final float s = Math.min(w, h) * 0.9f * scale;
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - s) / 2, getPaddingTop() + (h - s) / 2);
        heart.reset();
        heart.moveTo(s / 2, s * 0.95f);
        heart.cubicTo(-s * 0.25f, s * 0.4f, s * 0.15f, -s * 0.15f, s / 2, s * 0.25f);
        heart.cubicTo(s * 0.85f, -s * 0.15f, s * 1.25f, s * 0.4f, s / 2, s * 0.95f);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? Color.parseColor("#FF4A57") : Color.GRAY);
        canvas.drawPath(heart, paint);
        canvas.restore();
    }
}
