// Stand-in for the camera library's view (com.cjt2325.cameralibrary), which no registry here serves:
// there is no camera, so it shows a dark preview area with the tip and a back button that calls
// the left click listener; nothing is ever captured, so the capture listener is not called.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.CameraListener;

public class JCameraView extends FrameLayout {

    public interface ClickListener {
        void onClick();
    }

    private final TextView tip;
    private final TextView back;
    private ClickListener leftClickListener;
    private CameraListener cameraListener;
    private int features;
    private boolean pressToRecord;
    private String saveVideoPath;
    private boolean previewing;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        back = new TextView(context);
        back.setText("<");
        back.setTextSize(24);
        back.setTextColor(Color.WHITE);
        final int pad = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    /** Whether a long press records (photo and video mode). */
    public void setPressToRecord(boolean pressToRecord) {
        this.pressToRecord = pressToRecord;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setJCameraLisenter(CameraListener listener) {
        cameraListener = listener;
    }

    /** The screen pauses: the preview stops. */
    public void onPause() {
        previewing = false;
    }

    /** The screen resumes: the preview would start again. */
    public void onResume() {
        previewing = true;
    }
}
