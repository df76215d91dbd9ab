/*
 * A WebView that acts as a nested-scrolling child, so a parent that supports nested scrolling can
 * take part of each vertical drag before and after the page scrolls. Every NestedScrollingChild
 * method forwards to a NestedScrollingChildHelper, and onTouchEvent drives the protocol: a down
 * starts a vertical nested scroll, each move first offers its delta to the parent, then works out
 * what the page itself consumes and reports the rest, and up, cancel or pointer changes stop it.
 * Any movement of the view inside its window during these dispatches is added to nestedOffsetY and
 * applied to later events of the same gesture.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements
    NestedScrollingChild {

  /**
   * Created in initHelper before setNestedScrollingEnabled is called, because that method and
   * every other protocol method forward to it.
   */
  private NestedScrollingChildHelper childHelper;
  /**
   * Filled by the helper with how far this view moved in its window during a dispatch; only index
   * 1, the vertical shift, is read.
   */
  private final int[] scrollOffset = new int[2];
  /**
   * Index 1 receives the pixels the parent consumed during dispatchNestedPreScroll.
   */
  private final int[] scrollConsumed = new int[2];
  /**
   * Raw Y of the previous event, corrected for window shifts, so the next move yields a delta
   * relative to the view's new position.
   */
  private int lastMotionY;
  /**
   * Sum of the parent-caused vertical shifts since the last ACTION_DOWN.
   */
  private int nestedOffsetY;

  public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initHelper();
  }

  public NestedScrollWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  public NestedScrollWebView(Context context) {
    super(context);
    initHelper();
  }

  private void initHelper() {
    childHelper = new NestedScrollingChildHelper(this);
    setNestedScrollingEnabled(true);
  }

  @Override
  public boolean dispatchNestedFling(final float velocityX, final float velocityY,
      final boolean consumed) {
    return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
    return childHelper.dispatchNestedPreFling(velocityX, velocityY);
  }

  @Override
  public boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed,
      final int[] offsetInWindow) {
    return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed,
      final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow) {
    return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
        offsetInWindow);
  }

  @Override
  public boolean hasNestedScrollingParent() {
    return childHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return childHelper.isNestedScrollingEnabled();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean handled = false;
    // A copy, so the move branch can shift it by scrollOffset for super while ev carries only
    // nestedOffsetY.
    MotionEvent trackedEvent = MotionEvent.obtain(ev);

    int action = MotionEventCompat.getActionMasked(ev);

    if (action == MotionEvent.ACTION_DOWN) {
      // Each new gesture starts with no accumulated shift.
      nestedOffsetY = 0;
    }

    // Read before offsetLocation, so y is the raw coordinate used for deltas.
    int y = (int) ev.getY();
    ev.offsetLocation(0, nestedOffsetY);
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        lastMotionY = y;

        // Start NestedScroll
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);

        // Dispatch touch event to super
        handled = super.onTouchEvent(ev);
        break;
      }
      case MotionEvent.ACTION_MOVE:
        // Positive when the finger moves up, meaning the content should scroll down.
        int deltaY = lastMotionY - y;

        // NestedPreScroll
        if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
          // Example: deltaY 30 with the parent consuming 20 leaves 10 for the page.
          deltaY -= scrollConsumed[1];
          trackedEvent.offsetLocation(0, scrollOffset[1]);
          nestedOffsetY += scrollOffset[1];
        }

        lastMotionY = y - scrollOffset[1];

        int oldY = getScrollY();
        // Only the top edge is clamped here: with scrollY 5 and deltaY -12, newScrollY is 0,
        // dyConsumed -5 and dyUnconsumed -7 goes to the parent.
        int newScrollY = Math.max(0, oldY + deltaY);
        int dyConsumed = newScrollY - oldY;
        int dyUnconsumed = deltaY - dyConsumed;

        if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
          // Update lastMotionY
          lastMotionY -= scrollOffset[1];

          trackedEvent.offsetLocation(0, scrollOffset[1]);
          nestedOffsetY += scrollOffset[1];
        }

        // Super gets the shifted copy rather than ev, so the page sees coordinates that match its
        // moved position.
        handled = super.onTouchEvent(trackedEvent);

        trackedEvent.recycle();
        break;
      // A second finger going down or up also ends the nested scroll, as do up and cancel.
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        stopNestedScroll();
        handled = super.onTouchEvent(ev);
        break;
    }

    return handled;
  }

  @Override
  public void setNestedScrollingEnabled(final boolean enabled) {
    childHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean startNestedScroll(final int axes) {
    return childHelper.startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {
    childHelper.stopNestedScroll();
  }


}
