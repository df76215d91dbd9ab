// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: a single-thumb bar
// on Android's SeekBar whose value runs from rsb_min to rsb_max (widgets_attrs.xml; 0 to 100 by
// default), with an optional indicator text drawn above the thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RangeSeekBar extends SeekBar {
    private static final int STEPS = 1000;
    private final float min;
    private final float max;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorText;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        a.recycle();
        setMax(STEPS);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    final float value = valueOf(progress);
                    // The stub has only one thumb, so both values are the same and every touch
                    // callback says isLeft is true; the library's range mode, with two separate
                    // thumbs, has no counterpart here.
                    listener.onRangeChanged(RangeSeekBar.this, value, value, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(RangeSeekBar.this, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(RangeSeekBar.this, true);
                }
            }
        });
    }

    private float valueOf(int progress) {
        return min + (max - min) * progress / STEPS;
    }

    public void setProgress(float value) {
        final float clamped = Math.max(min, Math.min(max, value));
        setProgress(max == min ? 0 : Math.round((clamped - min) / (max - min) * STEPS));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setIndicatorText(String text) {
        if (indicatorText == null && text != null) {
            final Rect bounds = new Rect();
            textPaint.getTextBounds("8", 0, 1, bounds);
            setPadding(getPaddingLeft(), getPaddingTop() + bounds.height() * 2, getPaddingRight(), getPaddingBottom());
        }
        indicatorText = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorText != null && getThumb() != null) {
            final Rect thumb = getThumb().getBounds();
            canvas.drawText(indicatorText, getPaddingLeft() + thumb.centerX() - getThumbOffset(),
                    getPaddingTop() - textPaint.descent(), textPaint);
        }
    }
}
