// Stand-in for DKVideoPlayer's controller (com.dueeeke.videocontroller), which no registry here
// serves: it holds the control views, passes them the play state and reports playback progress.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {

    /** A view that follows the play state. */
    public interface Component {
        void attach(StandardVideoController controller);

        void onPlayStateChanged(int playState);
    }

    /** Progress listener: position and duration in ms, about once a second while playing. */
    public interface OnProgressListener {
        void onProgress(int position, int duration);
    }

    public interface OnLongPressListener {
        void onLongPress(View view);
    }

    private final List<Component> components = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView player;
    private OnProgressListener progressListener;
    private boolean enableInNormal;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) return;
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            for (Component c : components) {
                if (c instanceof VodControlView) ((VodControlView) c).setProgress(position, duration);
            }
            if (progressListener != null) progressListener.onProgress(position, duration);
            handler.postDelayed(this, 1000);
        }
    };

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }

    public VideoView getMediaPlayer() {
        return player;
    }

    public void addControlComponent(Component... views) {
        for (Component c : views) {
            components.add(c);
            c.attach(this);
            addView((View) c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (Component c : components) {
            if (c instanceof VodControlView) ((View) c).bringToFront();
        }
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        Context c = getContext();
        addControlComponent(new CompleteView(c), new ErrorView(c), new PrepareView(c));
        if (!isLive) addControlComponent(new VodControlView(c));
        addControlComponent(new GestureView(c));
    }

    public void setEnableInNormal(boolean enable) {
        enableInNormal = enable;
    }

    /** There is no lock button, so the controller is never locked. */
    public boolean isLocked() {
        return false;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        setOnLongClickListener(listener == null ? null : v -> {
            listener.onLongPress(v);
            return true;
        });
    }

    public void togglePlay() {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        else player.start();
    }

    public void onPlayStateChanged(int state) {
        for (Component c : components) c.onPlayStateChanged(state);
        handler.removeCallbacks(progressTick);
        if (state == VideoView.STATE_PLAYING) handler.post(progressTick);
    }
}
