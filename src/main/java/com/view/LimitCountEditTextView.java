package com.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The screens' text input for names, notes and reasons; its length limit comes from the layout's
 * maxLength.
 */
public class LimitCountEditTextView extends AppCompatEditText {
    public LimitCountEditTextView(Context context) {
        super(context);
    }

    public LimitCountEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
