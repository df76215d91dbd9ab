// Stand-in for EaseUI (com.hyphenate.easeui): an image view drawn as a circle (shape 1) or a
// rounded rectangle (shape 2).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EaseImageView extends AppCompatImageView {
    private int shapeType;
    private float radius;
    private final Path clip = new Path();

    public EaseImageView(Context context) {
        this(context, null);
    }

    /**
     * Shape and radius come only from the two setters; the AttributeSet reaches the superclass
     * alone, unlike EaseUI, whose EaseImageView reads shape, radius and border from layout
     * attributes and draws a border.
     */
    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType != 0 && getWidth() > 0) {
            clip.reset();
            RectF r = new RectF(0, 0, getWidth(), getHeight());
            if (shapeType == 1) clip.addOval(r, Path.Direction.CW);
            else clip.addRoundRect(r, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
