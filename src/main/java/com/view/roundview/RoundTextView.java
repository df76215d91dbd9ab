/*
 * Same pattern as the rounded linear layout: a DrawableProvider owns the background. The
 * one-argument constructor passes null attributes, so no rv_* values are read from XML.
 */
package com.view.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded background (rv_* attributes).
 */
public class RoundTextView extends AppCompatTextView {
    private final DrawableProvider delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new DrawableProvider(this, attrs);
    }

    public DrawableProvider getDelegate() {
        return delegate;
    }
}
