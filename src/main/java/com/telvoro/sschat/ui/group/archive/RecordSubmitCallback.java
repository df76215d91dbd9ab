/*
 * On success it hides the loading dialog, sets RESULT_OK with the launching intent, and finishes
 * RecordActivity. On an API error it shows the message and hides the dialog but leaves the
 * activity open.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;

import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;

class RecordSubmitCallback extends HttpCallback<Object> {

    final RecordActivity activity;

    RecordSubmitCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showToast(activity.mContext, e.getMessage());
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
