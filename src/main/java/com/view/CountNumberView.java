/*
 * Animates the text's number from startValue to endValue over one second, rewriting the text on
 * every animation frame. Both values must be set before start is called. Each call builds a new
 * animator, and any earlier one is not cancelled.
 */
package com.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * A number that counts from startValue up (or down) to endValue when started, showing at most
 * two decimals.
 */
public class CountNumberView extends AppCompatTextView {
    private float startValue;
    private float endValue;

    public CountNumberView(Context context) {
        this(context, null);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStartValue() {
        return startValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(1000);
        // Float.toString gives the shortest decimal form, so the rounding acts on the shown
        // digits. For example, 12.345f becomes "12.345" and then "12.35" after half-up rounding,
        // and 3.0f becomes "3.00" and then "3" after stripping zeros. toPlainString keeps 100 as
        // "100" instead of "1E+2".
        animator.addUpdateListener(a -> setText(new BigDecimal(Float.toString((float) a.getAnimatedValue()))
                .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));
        animator.start();
    }
}
