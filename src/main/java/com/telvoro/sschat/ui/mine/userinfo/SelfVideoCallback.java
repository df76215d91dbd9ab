/*
 * Upload callback for the self-video screen. It shows the activity's loading dialog on start,
 * dismisses it and shows the message as a toast on error, and hands the returned url to
 * uploadSelfVideo on success.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import java.util.List;

import unnamed.ToastUtils;
import unnamed.UploadCallback;

class SelfVideoCallback extends UploadCallback {
   final SelfVideoActivity activity;

   SelfVideoCallback(SelfVideoActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onError(String message) {
      this.activity.dismissLoadingDialog();
      ToastUtils.showToast(this.activity.mContext, message);
   }

   @Override
   public void onStart() {
      this.activity.showLoadingDialog("");
   }

   @Override
   public void onSuccess(String url, List<String> urls) {
      this.activity.uploadSelfVideo(url);
   }
}
