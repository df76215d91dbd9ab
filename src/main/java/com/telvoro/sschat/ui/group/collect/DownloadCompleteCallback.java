/*
 * Download callback for CollectDetailActivity that records the downloaded file's path on the
 * activity's collect record, saves the record, and shows the downloaded label; errors are ignored.
 */
package com.telvoro.sschat.ui.group.collect;

import com.telvoro.sschat.R;

import unnamed.FileDownloader;

class DownloadCompleteCallback extends FileDownloader.Callback {
    final CollectDetailActivity activity;

    DownloadCompleteCallback(CollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String absolutePath2) {
        activity.collectDao.setLocalPath(absolutePath2);
        // The where clause matches the stored row by this record's timestamp.
        activity.collectDao.saveOrUpdate("timestamp = ?", activity.collectDao.getTimestamp() + "");
        activity.fileStateView.setText(R.string.Have_downloaded);
    }

    @Override
    public void onError(Throwable t) {
    }
}
