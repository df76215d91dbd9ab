/*
 * Puts a clear icon in the field's right compound drawable slot. Its own focus listener and a text
 * watcher keep the icon in step with focus and text. A tap on the icon's strip empties the field.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field with a clear button at its end, shown while it has focus and text.
 */
public class ClearWriteEditText extends AppCompatEditText {
    /** A focus listener the screens give the field (in place of its own clear-button one). */
    public interface FocusChangeListener extends View.OnFocusChangeListener {
    }

    private final Drawable clearDrawable;

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // Sized to the text size in pixels, e.g. 42 px text gives a 42 by 42 icon.
        // setCompoundDrawables uses these bounds as they are set.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // A View keeps only one focus listener, so a screen that sets its own replaces this one,
        // and the icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drawable in slot 2 means the icon is showing. Example: with width 600, right padding
        // 20 and an icon 42 wide, an ACTION_UP at x 538 or more clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // The text watcher then hides the icon. Returning true keeps the release from reaching
            // the field.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
