// Stand-in for DKVideoPlayer's "before playback" view (com.dueeeke.videocontroller.component): the
// thumbnail with a play sign, hidden once the video plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements StandardVideoController.Component {
    private final ImageView thumb;
    private final TextView play;
    private StandardVideoController controller;

    public PrepareView(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        play = new TextView(context);
        play.setText("\u25B6");
        play.setTextColor(Color.WHITE);
        play.setTextSize(40);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        play.setOnClickListener(v -> {
            if (controller != null && controller.getMediaPlayer() != null) controller.getMediaPlayer().start();
        });
    }

    public ImageView getmThumb() {
        return thumb;
    }

    /** A tap anywhere on the view starts playback. */
    public void setClickStart() {
        setOnClickListener(v -> {
            if (controller != null && controller.getMediaPlayer() != null) controller.getMediaPlayer().start();
        });
    }

    @Override
    public void attach(StandardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        play.setVisibility(playState == VideoView.STATE_IDLE ? VISIBLE : GONE);
    }
}
