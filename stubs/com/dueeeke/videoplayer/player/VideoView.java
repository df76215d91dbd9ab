// Stand-in for DKVideoPlayer's player view (com.dueeeke.videoplayer.player), which no registry here
// serves: it plays through Android's VideoView (MediaPlayer) and tells its controller the play state.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 5;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final android.widget.VideoView player;
    private StandardVideoController controller;
    private String url;
    private int state = STATE_IDLE;
    private int screenScaleType;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setOnPreparedListener(mp -> {
            if (state == STATE_PREPARING) setState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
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
        LayoutParams lp = (LayoutParams) player.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        player.setLayoutParams(lp);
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
        setState(STATE_PREPARING);
        player.setVideoURI(Uri.parse(url));
        player.start();
    }

    public void replay() {
        setState(STATE_IDLE);
        player.stopPlayback();
        start();
    }

    public void pause() {
        if (player.isPlaying()) {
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
        player.stopPlayback();
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getDuration() {
        return state == STATE_PLAYING || state == STATE_PAUSED ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return state == STATE_PLAYING || state == STATE_PAUSED ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        player.seekTo(position);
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
