/*
 * Download callback for a voice file in CollectDetailActivity: a non-empty path is stored on the
 * collect record, saved by timestamp match, then passed with the source URL to playVoiceIfExists;
 * an empty path or an error does nothing.
 */
package com.telvoro.sschat.ui.group.collect;

import android.text.TextUtils;

import unnamed.FileDownloader;

class DownloadPathCallback extends FileDownloader.Callback {
    final CollectDetailActivity activity;
    final String fileUrl;

    DownloadPathCallback(CollectDetailActivity activity, String fileUrl) {
        super();
        this.activity = activity;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onSuccess(String absolutePath2) {
        if (!TextUtils.isEmpty(absolutePath2)) {
            activity.collectDao.setLocalPath(absolutePath2);
            activity.collectDao.saveOrUpdate("timestamp = ?", activity.collectDao.getTimestamp() + "");
            activity.playVoiceIfExists(absolutePath2, fileUrl);
        }
    }

    @Override
    public void onError(Throwable t) {
    }
}
