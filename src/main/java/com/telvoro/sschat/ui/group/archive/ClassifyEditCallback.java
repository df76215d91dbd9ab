/*
 * Reacts to the outcome of an HTTP request made from ClassifyManageActivity while an edit dialog
 * is open. On an API error it shows the error message and hides the loading dialog, leaving the
 * edit dialog open. On success it closes the edit dialog, hides the loading dialog and reloads the
 * categories.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;

import com.view.dialog.RxDialogEditSureCancel;

import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;

class ClassifyEditCallback extends HttpCallback<Object> {

    final ClassifyManageActivity activity;
    final RxDialogEditSureCancel dialog;

    ClassifyEditCallback(ClassifyManageActivity activity, RxDialogEditSureCancel dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showToast(activity.mContext, e.getMessage());
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object o) {
        dialog.dismiss();
        activity.dismissLoadingDialog();
        activity.loadData();// 重新拉去数据更新
        // Reports RESULT_OK with the activity's own launching intent to whoever started it for a
        // result.
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
    }
}
