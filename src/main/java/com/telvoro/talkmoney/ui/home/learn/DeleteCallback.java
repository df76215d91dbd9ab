/*
 * Handles the result of deleting the article. Success sets RESULT_OK and closes the activity;
 * failure shows the error message and leaves the screen open.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.app.Activity;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class DeleteCallback extends HttpCallback<Object> {

    final DeleteConfirmListener listener;

    DeleteCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    public void onSuccess(Object data) {
        listener.itemListener.clickListener.activity.setResult(Activity.RESULT_OK);
        listener.itemListener.clickListener.activity.finish();
    }

    public void onError(ApiException e) {
        ToastUtils.showToast(listener.itemListener.clickListener.activity.mContext, e.getMessage());
    }
}
