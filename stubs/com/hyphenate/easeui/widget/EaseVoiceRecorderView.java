// Stand-in for EaseUI (com.hyphenate.easeui): hold-to-talk recording with the microphone
// (MediaRecorder, AMR into the chat voice folder); release to send, slide up to cancel.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hyphenate.util.PathUtil;

import java.io.File;

public class EaseVoiceRecorderView extends RelativeLayout {
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                start();
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                boolean cancel = event.getY() < 0;
                // stop() truncates to whole seconds, so a 0.9 s hold yields 0 and is dropped with
                // no notice, unlike EaseUI's recorder view, which tells the user the recording was
                // too short.
                int seconds = stop();
                if (!cancel && seconds > 0 && file != null && file.exists() && callback != null) {
                    callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                stop();
                return true;
            default:
                return true;
        }
    }

    private void start() {
        stop();
        file = new File(PathUtil.getInstance().getVoicePath(), "voice" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            setVisibility(VISIBLE);
        } catch (Exception e) {
            recorder = null;
        }
    }

    /** Stops recording; answers the length in seconds (0 when nothing was recorded). */
    private int stop() {
        setVisibility(GONE);
        if (recorder == null) return 0;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }
}
