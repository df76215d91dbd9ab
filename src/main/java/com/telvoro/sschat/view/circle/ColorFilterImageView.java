/*
 * ImageView that darkens while pressed: it registers itself as its own touch listener, sets a gray
 * multiply filter on touch-down, and clears it on release or cancel.
 */
package com.telvoro.sschat.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 点击变色图片
 */
public class ColorFilterImageView extends ImageView implements View.OnTouchListener{

    public ColorFilterImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initListener runs however
        // the view is built.
        this(context,null,0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    private void initListener() {
        // Replacing this touch listener from outside removes the pressed tint.
        setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Multiplying by gray scales every channel down, darkening the image without
                // hiding it.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Color 0 is fully transparent, so the resulting filter leaves the image as drawn.
                setColorFilter(0);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling and
        // click listeners still run.
        return false;
    }
}
