/*
 * Completes the select-mode change request sent from the search screen. Success ignores the
 * returned bean, sets RESULT_OK and finishes the activity. Failure shows the error as a toast,
 * hides the loading dialog and keeps the screen open for another choice.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;

import com.telvoro.sschat.entity.group.ArchhiveListBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class SearchArchiveCallback extends HttpCallback<ArchhiveListBean> {
    final SearchRecordActivity activity;

    SearchArchiveCallback(SearchRecordActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(ArchhiveListBean archhiveListBean) {
        activity.dismissLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(activity.mContext, e.getMessage());
        activity.dismissLoadingDialog();
    }
}
