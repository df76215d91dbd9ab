/*
 * Hands its background to a DrawableProvider once the LinearLayout is built; later changes go
 * through getDelegate(), and getDelegate().setBackgroundColor(c) repaints at once.
 */
package com.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A linear layout on a rounded background (rv_* attributes).
 */
public class RoundLinearLayout extends LinearLayout {
    private final DrawableProvider delegate;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new DrawableProvider(this, attrs);
    }

    public DrawableProvider getDelegate() {
        return delegate;
    }
}
