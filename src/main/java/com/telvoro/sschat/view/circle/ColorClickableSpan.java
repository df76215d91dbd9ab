/*
 * Base for clickable text spans drawn in one fixed colour with no underline or shadow, with
 * subclasses supplying onClick.
 */
package com.telvoro.sschat.view.circle;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.AppContext;
import com.telvoro.sschat.R;

public abstract class ColorClickableSpan extends ClickableSpan implements View.OnClickListener {

    /**
     * A colour resource id that only the no-argument constructor resolves, through the application
     * context.
     */
    private int colorRes= R.color.color_3D68A5;
    private int color;

    public ColorClickableSpan() {
        color = AppContext.getContext().getResources().getColor(colorRes);
    }

    /**
     * Takes a resolved ARGB colour, not a resource id.
     */
    public ColorClickableSpan(@ColorInt int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The superclass applies the link colour and underline, which the following lines
        // override.
        super.updateDrawState(textPaint);
        textPaint.setColor(color);  //设置文字颜色
        //去掉下划线
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
