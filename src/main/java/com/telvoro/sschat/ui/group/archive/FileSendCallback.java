/*
 * First stage of sending a video: it shows the loading dialog when the upload starts and hides it
 * on error. On success it stores the video's remote URL on the activity, then uploads the cover at
 * thumbPath through a FileSendResultCallback, which adds the item.
 */
package com.telvoro.sschat.ui.group.archive;

import java.io.File;
import java.util.List;

import unnamed.FileCompressor;
import unnamed.UploadCallback;

class FileSendCallback extends UploadCallback {
    final RecordActivity activity;
    final String thumbPath;
    final int duration;
    final File file;

    FileSendCallback(RecordActivity activity, String thumbPath, int duration, File file) {
        this.activity = activity;
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.file = file;
    }

    @Override
    public void onError(String message) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog("");
    }

    @Override
    public void onSuccess(String remoteFileUrl, List<String> list) {
        activity.uploadedUrl = remoteFileUrl;
        FileCompressor.compressAndUpload(activity.mContext, thumbPath, new FileSendResultCallback(this));
    }
}
