/*
 * Chat-SDK login callback that, on success and on error alike, dismisses and clears the app's
 * progress dialog if it is showing, then tells the app holder that chat login has finished;
 * progress updates are ignored.
 */
package com.telvoro.sschat.common;

import com.hyphenate.EMCallBack;

import unnamed.AppHolder;

class ChatLoginCallback implements EMCallBack {

    final RentApp app;

    ChatLoginCallback(RentApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        if (app.progressDialog != null && app.progressDialog.isShowing()) {
            app.progressDialog.dismiss();
            // The field is cleared after dismissing, so a later check finds null and skips a
            // second dismiss.
            app.progressDialog = null;
        }
        AppHolder.getInstance().onChatLoginFinished();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
        if (app.progressDialog != null && app.progressDialog.isShowing()) {
            app.progressDialog.dismiss();
            app.progressDialog = null;
        }
        // Errors end the same way as success, so whatever waits for login to finish still goes on
        // after a failure.
        AppHolder.getInstance().onChatLoginFinished();
    }
}
