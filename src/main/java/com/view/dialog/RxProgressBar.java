package com.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The update prompt's download bar: a horizontal bar that takes its progress as a percentage (0-100). */
public class RxProgressBar extends ProgressBar {

    public RxProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgress(float percent) {
        setProgress(Math.round(percent));
    }
}
