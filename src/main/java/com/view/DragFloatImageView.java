/*
 * Moves the image with the finger inside its parent and tells a tap from a drag by the system
 * touch slop. ACTION_DOWN resets the state, and ACTION_MOVE shifts the view by each step's delta.
 * ACTION_UP either clicks or, for place 1 or 2, animates the view to that edge of the parent.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button the member can drag about within its parent; a tap that does not move it is a click.
 * After a drag it settles at the side setPlace names (1 left, 2 right), or where it was let go.
 */
public class DragFloatImageView extends AppCompatImageView {
    private float downX, downY;
    private boolean dragging;
    /**
     * 1 snaps to the left edge after a drag and 2 to the right edge; any other value leaves the
     * view where it was released.
     */
    private int place;

    public DragFloatImageView(Context context) {
        super(context);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlace(int place) {
        this.place = place;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, and coordinates
                // relative to it would shift with each setX.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Until the finger has gone the touch slop from the down point, the gesture still
                // counts as a possible tap.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return true;
                dragging = true;
                // The clamp keeps the view wholly inside the parent: with parent width 1080 and
                // view width 120, x stays within 0 to 960.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                // Re-basing the down point makes the next delta incremental instead of cumulative.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // performClick runs the click listener and the accessibility handling for a tap
                // that never passed the slop.
                if (!dragging) performClick();
                else if (place == 1) animate().x(0).start();
                else if (place == 2) animate().x(parent.getWidth() - getWidth()).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
