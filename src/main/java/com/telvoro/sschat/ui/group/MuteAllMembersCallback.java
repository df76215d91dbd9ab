/*
 * Handles the result of muting every member of a group from GroupManageActivity, on the UI thread.
 * Success dismisses the confirm dialog and shows a toast. Failure flips the activity's allSilence
 * switch back and shows the SDK message, leaving the dialog open.
 */
package com.telvoro.sschat.ui.group;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;
import com.view.dialog.RxDialogSureCancel;

import unnamed.ToastUtils;

class MuteAllMembersCallback implements EMValueCallBack<EMGroup> {
    final GroupManageActivity activity;
    final RxDialogSureCancel dialog;

    MuteAllMembersCallback(GroupManageActivity activity, RxDialogSureCancel dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(EMGroup group) {
        this.activity.runOnUiThread(() -> {
            this.dialog.dismiss();
            ToastUtils.show(this.activity.mContext, "已禁言所有成员");
        });
    }

    @Override
    public void onError(int code, String message) {
        this.activity.runOnUiThread(() -> {
            // revert the switch to its previous state
            this.activity.allSilence.setChecked(!this.activity.allSilence.isChecked());
            ToastUtils.showToast(this.activity.mContext, message);
        });
    }
}
