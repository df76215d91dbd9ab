/*
 * A text view that answers every focus query with true, so framework behaviour that waits for
 * focus, such as marquee scrolling of ellipsized single-line text, runs even when another view
 * holds real focus.
 */
package com.telvoro.talkmoney.ui.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context)
    {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused()
    {
        return true; // <- 重写此方法，让控件欺骗系统，让系统认为已经获得了焦点
    }
}
