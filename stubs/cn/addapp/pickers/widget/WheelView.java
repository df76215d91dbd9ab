// Stand-in for the AndroidPicker fork's wheel (cn.addapp.pickers.widget), which no registry here
// serves: the scroll state that the fling code vendored into unnamed (FlingTask, WheelFlingListener)
// drives, set going by dragging or flinging it. private__2 is the scroll offset, native__2 the item
// height, abstract__2 the first position, default__2 whether the wheel loops; try__2 redraws (1000)
// or settles on an item (2000).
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
    public float private__2;
    public float native__2;
    public int abstract__2;
    public boolean default__2;
    private int itemsCount;
    private Timer timer;
    private TimerTask task;
    private final GestureDetector gestures;
    private float lastY;

    public final Handler try__2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2000 && native__2 > 0) {
                private__2 = Math.round(private__2 / native__2) * native__2;
            }
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        native__2 = 40 * getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new WheelFlingListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestures.onTouchEvent(event)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    do__4();
                    break;
                case MotionEvent.ACTION_MOVE:
                    private__2 += lastY - event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    try__2.sendEmptyMessage(2000);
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
    public void super__2(float velocityY) {
        do__4();
        if (timer == null) {
            timer = new Timer(true);
        }
        task = new FlingTask(this, velocityY);
        timer.schedule(task, 0, 5);
    }

    /** Stops a running fling. */
    public void do__4() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
