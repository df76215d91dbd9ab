/*
 * Reads the rv_* values once from the view's attributes and keeps them in fields. Each call to
 * update() builds a new GradientDrawable from those fields and sets it as the view's background.
 */
package com.view.roundview;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.telvoro.sschat.R;

/**
 * Draws a round view's background: a colour with rounded corners and an optional stroke, from the
 * rv_* attributes, updated by the setters and update().
 */
public class DrawableProvider {
    private final View view;
    private int backgroundColor;
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public DrawableProvider(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RoundView);
        // Any missing attribute defaults to 0, which gives a transparent fill, square corners and
        // no stroke.
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        cornerRadius = a.getDimension(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        // The TypedArray must be recycled once it has been read; by then its values are already
        // copied into the fields.
        a.recycle();
        // Runs in the constructor, so it replaces the background that the view's own constructor
        // set.
        update();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public void update() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
