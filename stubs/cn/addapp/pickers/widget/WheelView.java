// Stand-in for the AndroidPicker fork's wheel (cn.addapp.pickers.widget), which no registry here
// serves: the scroll state that the fling code vendored into unnamed (FlingTask, WheelFlingListener)
// drives, set going by dragging or flinging it. totalScrollY is the scroll offset, itemHeight the
// item height, initPosition the first position, isLoop whether the wheel loops; handler redraws
// (1000) or settles on an item (2000).
package cn.addapp.pickers.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.FlingTask;
import unnamed.WheelFlingListener;

public class WheelView extends View {
    public float totalScrollY;
    public float itemHeight;
    public int initPosition;
    public boolean isLoop;
    private int itemsCount;
    private Timer timer;
    private TimerTask task;
    private final GestureDetector gestures;
    private float lastY;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2000 && itemHeight > 0) {
                totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
            }
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new WheelFlingListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestures.onTouchEvent(event)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    cancelFuture();
                    break;
                case MotionEvent.ACTION_MOVE:
                    totalScrollY += lastY - event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    handler.sendEmptyMessage(2000);
                    break;
            }
        }
        lastY = event.getY();
        return true;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    /** Starts a fling at the given vertical speed. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        if (timer == null) {
            timer = new Timer(true);
        }
        task = new FlingTask(this, velocityY);
        timer.schedule(task, 0, 5);
    }

    /** Stops a running fling. */
    public void cancelFuture() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
