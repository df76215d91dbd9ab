// Stand-in for DKVideoPlayer's "played to the end" view (com.dueeeke.videocontroller.component):
// shown when playback completes; a tap plays again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements StandardVideoController.Component {
    private StandardVideoController controller;

    public CompleteView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        TextView replay = new TextView(context);
        replay.setText("\u21BB");
        replay.setTextColor(Color.WHITE);
        replay.setTextSize(36);
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (controller != null && controller.getMediaPlayer() != null) controller.getMediaPlayer().replay();
        });
    }

    @Override
    public void attach(StandardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
