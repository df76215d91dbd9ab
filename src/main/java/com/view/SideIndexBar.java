/*
 * Draws 28 index labels in equal slices down the view and maps touches to a slice. Down and move
 * report a slice only when it differs from the last one reported. Any other action clears that
 * memory and hides the overlay. The listener and the overlay are optional, and the overlay only
 * appears when mode is 1.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a contact list. Touching or sliding over it reports the letter
 * under the finger and its position; in mode 1 the overlay text view shows that letter while the
 * finger is down.
 */
public class SideIndexBar extends View {
    /**
     * Array order is the position reported: the star is 0, A is 1 and # is 27.
     */
    public static final String[] indexLetters = {"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexChangedListener listener;
    private TextView overlayView;
    private int mode;
    /**
     * -1 means no slice has been reported in the current gesture, so the first down always
     * reports.
     */
    private int current = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp in pixels, following the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOverlayView(TextView overlayView) {
        this.overlayView = overlayView;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = (float) getHeight() / indexLetters.length;
        for (int i = 0; i < indexLetters.length; i++) {
            // Each slice is height divided by 28, and the baseline sits three quarters of the way
            // down the slice. With height 560 each slice is 20, so A's baseline is at 35.
            canvas.drawText(indexLetters[i], getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Height 560 and y 100 give 100 / 560 * 28 = 5, which is E. The clamp keeps a finger
        // dragged above or below the view on the first or last label.
        int i = (int) (event.getY() / getHeight() * indexLetters.length);
        i = Math.max(0, Math.min(indexLetters.length - 1, i));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (i != current) {
                    current = i;
                    if (overlayView != null && mode == 1) {
                        overlayView.setText(indexLetters[i]);
                        overlayView.setVisibility(VISIBLE);
                    }
                    if (listener != null) listener.onIndexChanged(indexLetters[i], i);
                }
                return true;
            default:
                // Up, cancel and any other action end the gesture, so the next down reports even
                // the same letter again.
                current = -1;
                if (overlayView != null) overlayView.setVisibility(GONE);
                return true;
        }
    }
}
