/*
 * A text view that always reports itself as focused.
 */
package com.telvoro.sschat.ui.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true lets marquee ellipsizing, which TextView only runs while focused or selected,
     * keep scrolling without the view holding real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
