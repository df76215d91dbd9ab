/*
 * Draws six square boxes in a row and puts a dot in the first ones, one dot per character of the
 * string passed to setDatas. It stores only that count, never the characters, and redraws whenever
 * the count is set.
 */
package com.view.inputpwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Six boxes in a row; each typed digit shows as a dot in its box.
 */
public class PswView extends View {
    private static final int COUNT = 6;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;

    public PswView(Context context) {
        this(context, null);
    }

    public PswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.LTGRAY);
        border.setStrokeWidth(2);
        dot.setColor(Color.BLACK);
    }

    public void setDatas(String password) {
        // Null counts as empty and longer strings are capped, so length stays in 0..6; an
        // eight-character string draws six dots.
        length = password == null ? 0 : Math.min(password.length(), COUNT);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is a sixth of the width, so each box is square: 360 px wide gives boxes 60 px
        // tall.
        setMeasuredDimension(width, width / COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (float) COUNT;
        for (int i = 0; i < COUNT; i++) {
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, getHeight() - 1, border);
            if (i < length) canvas.drawCircle(i * box + box / 2, getHeight() / 2f, box / 8, dot);
        }
    }
}
