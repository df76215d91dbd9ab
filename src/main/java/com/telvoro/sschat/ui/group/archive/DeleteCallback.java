/*
 * Handles the server reply to deleting one archive entry from a row's menu. On success it closes
 * the loading dialog and the confirmation dialog, then removes the bean from the holder's adapter.
 * On failure it shows the error as a toast and closes only the loading dialog, so the confirmation
 * stays open for another try.
 */
package com.telvoro.sschat.ui.group.archive;

import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.entity.group.ArchhiveListBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class DeleteCallback extends HttpCallback<Object> {
    final MenuSelectListener parent;
    final RxDialogSureCancel dialog;
    final ArchhiveListBean bean;

    DeleteCallback(MenuSelectListener parent, RxDialogSureCancel dialog, ArchhiveListBean bean) {
        this.parent = parent;
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(parent.holder.activity, e.getMessage());
        parent.holder.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object o) {
        parent.holder.activity.dismissLoadingDialog();
        dialog.dismiss();
        // Removal is by the bean itself rather than by a stored position.
        parent.holder.adapter.remove(bean);
    }
}
