/*
 * Second stage of sending a video, run once the cover upload finishes: it hides the loading dialog
 * and stores the cover URL. It then adds a type "2" (video) item built from both URLs plus the
 * duration and file size kept by the first-stage callback.
 */
package com.telvoro.sschat.ui.group.archive;

import android.text.TextUtils;

import com.telvoro.sschat.entity.group.ArchiveBean;

import java.util.List;

import unnamed.UploadCallback;

class FileSendResultCallback extends UploadCallback {
    final FileSendCallback fileCallback;

    FileSendResultCallback(FileSendCallback callback) {
        this.fileCallback = callback;
    }

    @Override
    public void onError(String message) {
        fileCallback.activity.dismissLoadingDialog();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String remoteFileUrl, List<String> list) {
        fileCallback.activity.dismissLoadingDialog();
        fileCallback.activity.thumbnailUrl = remoteFileUrl;
        // No item is added if the first stage stored a null or empty video URL.
        if (!TextUtils.isEmpty(fileCallback.activity.uploadedUrl)) {
            ArchiveBean video = new ArchiveBean("2", fileCallback.activity.uploadedUrl
                    , fileCallback.activity.thumbnailUrl, fileCallback.duration, fileCallback.file.length());
            fileCallback.activity.addArchiveItem(video);
        }
    }
}
