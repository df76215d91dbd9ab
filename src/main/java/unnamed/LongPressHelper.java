/*
 * Fires a long-click callback after a touch has been held for a given time without moving far.
 * ACTION_DOWN schedules the callback on the supplied handler. Lifting, cancelling, or moving more
 * than a fixed 50 pixels from the down point removes it again.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressHelper {

    /**
     * Replaces any touch listener the view already had. The duration is the delay passed to
     * postDelayed, and a null listener makes the timeout do nothing.
     */
    public static void attachLongPress(Handler handler, View view, long duration, View.OnLongClickListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private int slop = 50;
            private int downX, downY;
            private Runnable longPressAction = () -> {
                if (listener != null) {
                    listener.onLongClick(view);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Removing any earlier pending action first keeps at most one callback
                        // queued, even when a previous press never delivered UP or CANCEL.
                        handler.removeCallbacks(longPressAction);
                        downX = x;
                        downY = y;
                        handler.postDelayed(longPressAction, duration);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(longPressAction);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving farther than the slop cancels the pending long press
                        if (Math.abs(downX - x) > slop || Math.abs(downY - y) > slop) {
                            // The distance is measured from the down position rather than the last
                            // move, so slow drift past the slop also cancels.
                            handler.removeCallbacks(longPressAction);
                        }
                        break;
                }
                // Returning true consumes every event, so the view's own onTouchEvent handling,
                // including ordinary clicks, never runs.
                return true;
            }
        });
    }
}
