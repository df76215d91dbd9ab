/*
 * Handles the reply to a removal request raised from a classify option. On success it removes the
 * row at the stored position, closes both dialogs, reloads the activity's data and sets RESULT_OK
 * with its current intent so the caller sees a change. On failure it only shows a toast and hides
 * the loading dialog.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;

import com.view.dialog.RxDialogSureCancel;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class RemoveItemCallback extends HttpCallback<Object> {
    final ClassifyOptionListener parent;
    final int position;
    final RxDialogSureCancel dialog;

    RemoveItemCallback(ClassifyOptionListener parent, int position, RxDialogSureCancel dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(parent.activity.mContext, e.getMessage());
        parent.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object o) {
        // The row is dropped locally before loadData refreshes the list.
        parent.activity.adapter.remove(position);
        dialog.dismiss();
        parent.activity.dismissLoadingDialog();
        parent.activity.loadData();
        parent.activity.setResult(Activity.RESULT_OK, parent.activity.getIntent());
    }

}
