/*
 * Handles the reply to a rename request from a classify option. Success closes the edit dialog and
 * the loading dialog, reloads the activity's data and sets RESULT_OK with its current intent.
 * Failure shows the message as a toast and hides only the loading dialog, so the edit dialog stays
 * open.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;

import com.view.dialog.RxDialogEditSureCancel;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class RenameCallback extends HttpCallback<Object> {
    final ClassifyOptionListener parent;
    final RxDialogEditSureCancel dialog;

    RenameCallback(ClassifyOptionListener parent, RxDialogEditSureCancel dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(parent.activity.mContext, e.getMessage());
        parent.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object o) {
      dialog.dismiss();
      parent.activity.dismissLoadingDialog();
      parent.activity.loadData();
      parent.activity.setResult(Activity.RESULT_OK, parent.activity.getIntent());
    }

}
