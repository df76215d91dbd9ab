/*
 * Highlights a clickable span while it is pressed and fires its click on release. On ACTION_DOWN
 * the touch point is mapped to a text offset, and the first ClickableSpan found there is selected
 * and given a background span. ACTION_UP clicks that span and removes the highlight, ACTION_MOVE
 * keeps it, and any other action removes it without clicking. The fields carry state from down to
 * up, and every event is also passed to Touch for scrolling.
 */
package com.telvoro.sschat.view.circle;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.AppContext;
import com.telvoro.sschat.R;

public class SpanClickMovementMethod extends BaseMovementMethod {
    /**
     * Kept so that up or cancel can remove exactly the span added on down.
     */
    private BackgroundColorSpan highlightSpan;
    /**
     * Spans under the last down; up clicks the first of them without checking where the finger was
     * lifted.
     */
    private ClickableSpan[] pressedSpans;
    /**
     * False while a span is pressed, changed only inside onTouchEvent.
     */
    private boolean enabled = true;
    private int transparentColor;
    private int highlightColor;

    public SpanClickMovementMethod() {
        transparentColor = AppContext.getContext().getResources().getColor(R.color.transparent);
        highlightColor = AppContext.getContext().getResources().getColor(R.color.c);
    }
    public SpanClickMovementMethod(int highlightColor) {
        transparentColor = AppContext.getContext().getResources().getColor(R.color.transparent);
        this.highlightColor = highlightColor;
    }
    public SpanClickMovementMethod(int highlightColor, int transparentColor) {
        this.transparentColor = transparentColor;
        this.highlightColor =highlightColor;
    }
    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so a touch at x=50 with 10px left padding and no scroll becomes 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            pressedSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if(pressedSpans!=null&&pressedSpans.length>0)    {
                setEnabled(false);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(pressedSpans[0]),
                        buffer.getSpanEnd(pressedSpans[0]));
                highlightSpan = new BackgroundColorSpan(highlightColor);
                buffer.setSpan(highlightSpan, buffer.getSpanStart(pressedSpans[0]),
                        buffer.getSpanEnd(pressedSpans[0]),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                // A down outside any span resets the widget background.
                widget.setBackgroundColor(transparentColor);
            }
        } else if(action == MotionEvent.ACTION_UP) {
            if(pressedSpans != null && pressedSpans.length > 0) {
                // The click fires only if the preceding down landed on a span, and the highlight
                // is removed after onClick returns.
                pressedSpans[0].onClick(widget);
                if(highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            // The selection is cleared on every up, with or without a click.
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // 移动时保持当前高亮
        } else {
            // Cancel and other actions drop the highlight without clicking.
            if(highlightSpan !=null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(R.color.transparent);
        }
        // The return value comes from Touch's scroll handling, not from the click handling above.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
