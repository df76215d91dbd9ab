/*
 * Takes the first chosen video and runs it through PictureHelper's upload preview, showing
 * progress on the activity's loading dialog. It then stores the resulting video and cover paths on
 * the activity and sends them.
 */
package com.telvoro.sschat.ui.group.archive;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import unnamed.PictureHelper;

/**
 * 视频选择后的回调
 */
class VideoPickListener implements OnResultCallbackListener<LocalMedia> {
    final RecordActivity activity;

    VideoPickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        if (list.size() > 0) {
            // Captured before the asynchronous work so the value is ready when sendFile runs; the
            // cast to int truncates any duration beyond int range.
            final int duration = (int) list.get(0).getDuration();

            // Both paths are blanked first so paths from an earlier pick are not left in place
            // while this one is processed.
            activity.videoPath = "";
            activity.coverPath = "";

            PictureHelper.uploadPreview(activity.mContext, null, list.get(0), new PictureHelper.ResultCallback() {
                @Override
                public void onProgress(float progress) {
                    activity.loadDialog.setMessage("压缩中" + progress + "%");
                }

                @Override
                public void onFinish() {
                    activity.showLoadingDialog("视频压缩中..");
                }

                @Override
                public void onResult(boolean isLocal, String videoPath, String coverPath, String origPath) {
                    activity.videoPath = videoPath;
                    activity.coverPath = coverPath;
                    activity.sendFile(videoPath, coverPath, duration);
                }
            });
        }
    }

    @Override
    public void onCancel() {
    }
}
