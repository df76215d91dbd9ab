// Stand-in for DKVideoPlayer's player view (com.dueeeke.videoplayer.player), which no registry here
// serves: it plays through Android's MediaPlayer, showing the picture on a SurfaceView of its own once
// that surface is ready, and tells its controller the play state.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.io.IOException;

public class VideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 5;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final SurfaceView surface;
    private SurfaceHolder display;
    private MediaPlayer player;
    private StandardVideoController controller;
    private String url;
    private int state = STATE_IDLE;
    private int screenScaleType;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                display = holder;
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                display = null;
                if (player != null) player.setDisplay(null);
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.onPlayStateChanged(state);
        }
    }

    public void setScreenScaleType(int type) {
        screenScaleType = type;
        LayoutParams lp = (LayoutParams) surface.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        surface.setLayoutParams(lp);
    }

    public void start() {
        if (state == STATE_PAUSED) {
            resume();
            return;
        }
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        if (player != null) player.release();
        setState(STATE_PREPARING);
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (state != STATE_PREPARING) return;
            mp.start();
            setState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            setState(STATE_ERROR);
            return;
        }
        if (display != null) player.setDisplay(display);
        player.prepareAsync();
    }

    public void replay() {
        release();
        start();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        if (player != null) player.release();
        player = null;
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getDuration() {
        return state == STATE_PLAYING || state == STATE_PAUSED ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return state == STATE_PLAYING || state == STATE_PAUSED ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (state == STATE_PLAYING || state == STATE_PAUSED) player.seekTo(position);
    }

    /** There is no full-screen mode, so Back is never taken here. */
    public boolean onBackPressed() {
        return false;
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) controller.onPlayStateChanged(newState);
    }
}
