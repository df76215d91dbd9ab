/*
 * Handles the reply to the audio delete request sent after the user confirms. A failure shows the
 * server message as a toast and leaves the screen open. Success hands a result back to the caller
 * and closes the play screen.
 */
package com.telvoro.sschat.ui.home.learn;

import android.app.Activity;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class DeleteCallback extends HttpCallback<Object> {
    final DeleteConfirmListener deleteConfirmListener;

    DeleteCallback(DeleteConfirmListener deleteConfirmListener) {
        this.deleteConfirmListener = deleteConfirmListener;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showError(this.deleteConfirmListener.menuItemListener.titleBarListener.activity.mContext, e.getMessage());
    }

    @Override
    public void onSuccess(Object data) {
        // RESULT_OK tells the opener the audio is gone. The screen then closes.
        this.deleteConfirmListener.menuItemListener.titleBarListener.activity.setResult(Activity.RESULT_OK);
        this.deleteConfirmListener.menuItemListener.titleBarListener.activity.finish();
    }
}
