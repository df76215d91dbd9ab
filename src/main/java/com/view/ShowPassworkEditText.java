/*
 * Adds an eye icon at the end of an edit text and switches the text between hidden and shown when
 * the icon is tapped. Each change of visibility or of the letters-and-digits filter goes through
 * applyVisibility. It reapplies the input type, the key listener, the icon's alpha and the cursor
 * position together.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password field with a button at its end that shows or hides the password.
 */
public class ShowPassworkEditText extends AppCompatEditText {
    private final Drawable eyeDrawable;
    private boolean visible;
    private DigitsKeyListener lettersAndDigits;

    public ShowPassworkEditText(Context context) {
        this(context, null);
    }

    public ShowPassworkEditText(Context context, AttributeSet attrs) {
        // Passing the editTextStyle theme attribute applies the platform's edit text style as the
        // default.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowPassworkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eyeDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_view, null);
        int size = (int) getTextSize();
        // The icon is sized to the text size so it matches the line, and the left, top and bottom
        // compound drawables from the layout are kept.
        eyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], eyeDrawable, drawables[3]);
        applyVisibility();
    }

    private void applyVisibility() {
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // setInputType puts back the plain text key listener; the password's shown or hidden form stays.
        if (lettersAndDigits != null) setKeyListener(lettersAndDigits);
        // Full alpha marks shown text; 96 of 255 dims the icon while the text is hidden.
        eyeDrawable.setAlpha(visible ? 255 : 96);
        // Puts the cursor after the last character so typing continues at the end after a switch.
        setSelection(length());
    }

    /** With true, lets only digits and letters be typed. */
    public void setNumbersOrletters(boolean only) {
        // Only the 62 listed characters are accepted; null removes the filter.
        lettersAndDigits = only ? DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ") : null;
        applyVisibility();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap area runs from one icon width left of the right padding to the view's right
        // edge. Consuming the up event keeps the edit text from handling it as well.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eyeDrawable.getBounds().width()) {
            visible = !visible;
            applyVisibility();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
