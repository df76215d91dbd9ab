/*
 * Reports a FileDownloader transfer back to VideoPlayActivity. It writes a percentage into the
 * loading dialog while the download runs, then hides the dialog and shows a toast on success or
 * error.
 */
package com.telvoro.sschat;


import java.math.BigDecimal;

import unnamed.FileDownloader;
import unnamed.ToastUtils;

class VideoDownloadCallback extends FileDownloader.Callback {
    final VideoPlayActivity activity;

    VideoDownloadCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        activity.dismissLoadingDialog();
        com.hjq.toast.ToastUtils.show("保存成功");
    }

    @Override
    public void onProgress(int progress, int total) {
        // Float division, so 512 of 2048 gives 25.0, and setScale below rounds half-up to two
        // decimals. A total of zero gives a non-finite float, which the BigDecimal constructor
        // rejects with NumberFormatException.
        BigDecimal baseDecimal = new BigDecimal(progress * 1.0f / total * 100);
        if (activity.loadDialog != null && activity.loadDialog.getDialog().isShowing()) {
            activity.loadDialog.setMessage("下载中" + baseDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoadingDialog();
        ToastUtils.showError(activity.mContext, "下载出错了\n" + e.getMessage());
    }
}
