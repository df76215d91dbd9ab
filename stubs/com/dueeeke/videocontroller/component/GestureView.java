// Stand-in for DKVideoPlayer's gesture layer (com.dueeeke.videocontroller.component): a tap pauses
// or resumes playback while the video plays or is paused.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class GestureView extends View implements StandardVideoController.Component {
    private StandardVideoController controller;

    public GestureView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (controller != null) controller.togglePlay();
        });
        setOnLongClickListener(v -> controller != null && controller.performLongClick());
    }

    @Override
    public void attach(StandardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }
}
