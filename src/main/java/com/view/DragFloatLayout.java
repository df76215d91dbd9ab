/*
 * Lets the user drag the whole layout inside its parent, with a touch that stays under the touch
 * slop treated as a click. It takes every touch from its children, then follows down, move and up
 * steps like the floating image view, without snapping to an edge on release.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A floating entry the member can drag about within its parent; a tap that does not move it is a click.
 */
public class DragFloatLayout extends LinearLayout {
    private float downX, downY;
    private boolean dragging;

    public DragFloatLayout(Context context) {
        super(context);
    }

    public DragFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true routes every gesture to this layout's onTouchEvent, so child views never
     * receive touches and taps arrive only through this layout's click listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Below the slop the move is ignored, so a slightly shaky tap still ends as a
                // click.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
                dragging = true;
                View parent = (View) getParent();
                // Positions are clamped on each axis to the range from 0 to the parent's size
                // minus this layout's size.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                // Deltas are measured from the last move, not from the original down point.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
