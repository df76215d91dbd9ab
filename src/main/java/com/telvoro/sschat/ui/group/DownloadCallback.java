/*
 * Tracks one batch save through the activity's shared downloadedCount, which the save button
 * resets to 0 before starting one download per selected message. Each success or failure adds one.
 * When the count reaches the selection size, the activity leaves select mode and closes the
 * loading dialog.
 */
package com.telvoro.sschat.ui.group;

import com.hjq.toast.ToastUtils;

import unnamed.FileDownloader;

//下载回调
class DownloadCallback extends FileDownloader.Callback {

    DownloadCallback(GroupPhotoAlbumActivity activity) {
        super();
        this.activity = activity;
    }

    final GroupPhotoAlbumActivity activity;

    @Override
    public void onSuccess(String internalPath) {
        activity.downloadedCount++;
        if (activity.downloadedCount == activity.selectedMessages.size()) {
            activity.toggleSelectMode();
            ToastUtils.show("保存完成");
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable error) {
        activity.downloadedCount++;
        ToastUtils.show("保存失败");
        // The finishing branch also runs on failure, so the batch always ends. The completion
        // toast comes only from onSuccess, so it appears only when the last download to finish
        // succeeded. For example, with 3 selected where the third to finish fails, the count
        // reaches 3 here and only the failure toast is shown.
        if (activity.downloadedCount == activity.selectedMessages.size()) {
            activity.toggleSelectMode();
            activity.dismissLoadingDialog();
        }
    }
}
