/*
 * Builds a horizontal row in code: a dark label on the left and a grey value text that fills the
 * rest and is right-aligned. The label is read once from the layout's android:text. The value is
 * set and read through setRightText and getRightText.
 */
package com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the label (android:text) on the left and a value on the right.
 */
public class SettingBar extends LinearLayout {
    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        // 15dp side padding and a 50dp minimum height, converted to pixels by screen density.
        setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
        setMinimumHeight((int) (50 * dp));
        leftView = new TextView(context);
        leftView.setTextColor(0xFF333333);
        leftView.setTextSize(15);
        rightView = new TextView(context);
        rightView.setTextColor(0xFF999999);
        rightView.setTextSize(14);
        rightView.setGravity(Gravity.END);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the value all the space the label leaves, and its END
        // gravity pushes the text to the right edge.
        addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            // A one-attribute array puts android:text at index 0; recycle returns the TypedArray
            // to the system.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            leftView.setText(a.getText(0));
            a.recycle();
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }
}
