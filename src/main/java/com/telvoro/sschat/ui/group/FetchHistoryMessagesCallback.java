/*
 * Reports the result of a history-message fetch started from GroupInfoActivity. Both outcomes run
 * on the UI thread and close the activity's loading dialog. Success toasts and posts the string
 * event "RefreshLocalMessage" on the default EventBus. Failure toasts the SDK's error text
 * instead.
 */
package com.telvoro.sschat.ui.group;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

class FetchHistoryMessagesCallback implements EMValueCallBack<EMCursorResult<EMMessage>> {
    final GroupInfoActivity activity;

    FetchHistoryMessagesCallback(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EMCursorResult<EMMessage> result) {
        // The callback thread is not assumed to be the main thread, so the dialog and toast work
        // is posted through runOnUiThread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FetchHistoryMessagesCallback.this.activity.dismissLoadingDialog();
                ToastUtils.show(FetchHistoryMessagesCallback.this.activity.mContext, "获取成功");
                // The event is a bare String, so a subscriber must match on this exact text.
                EventBus.getDefault().post("RefreshLocalMessage");
            }
        });
    }

    @Override
    public void onError(int code, String error) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FetchHistoryMessagesCallback.this.activity.dismissLoadingDialog();
                ToastUtils.show(FetchHistoryMessagesCallback.this.activity.mContext, error);
            }
        });
    }
}
