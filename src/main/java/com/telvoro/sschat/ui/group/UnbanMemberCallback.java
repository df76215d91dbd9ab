/*
 * Handles the result of lifting one member's mute in GroupBannedActivity, on the UI thread.
 * Success removes the row at memberIndex from the activity's items, refreshes the adapter and
 * rewrites the banned-count label. Failure maps some SDK error codes to fixed toasts; codes 204
 * and 602 also post "RefreshGroupUser" on EventBus.
 */
package com.telvoro.sschat.ui.group;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

class UnbanMemberCallback implements EMValueCallBack<EMGroup> {
    final GroupBannedActivity activity;
    final int memberIndex;

    UnbanMemberCallback(GroupBannedActivity activity, int memberIndex) {
        this.activity = activity;
        this.memberIndex = memberIndex;
    }

    @Override
    public void onSuccess(EMGroup group) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An index at or past the end of items skips the whole update, so remove cannot
                // throw and the label stays as it was.
                if (UnbanMemberCallback.this.memberIndex < UnbanMemberCallback.this.activity.items.size()) {
                    UnbanMemberCallback.this.activity.items.remove(UnbanMemberCallback.this.memberIndex);
                    UnbanMemberCallback.this.activity.adapter.notifyDataSetChanged();
                    // The label shows the remaining size minus one. With 4 items before removal, 3
                    // remain and the text reads 当前禁言(2).
                    UnbanMemberCallback.this.activity.tvBannedNum.setText("当前禁言(" + (UnbanMemberCallback.this.activity.items.size() - 1) + ")");
                }

            }
        });
    }

    @Override
    public void onError(int code, String message) {
        this.activity.runOnUiThread(() -> {
            // 204 and 602: the member is no longer in the group
            if (code != 204 && code != 602) {
                // Codes 2, 605 and 302 get fixed texts, and any other code shows the SDK's message
                // as given.
                if (code == 2) {
                    ToastUtils.showToast(this.activity.mContext, "网络异常");
                } else if (code == 605) {
                    ToastUtils.showToast(this.activity.mContext, "群组已不存在");
                } else if (code == 302) {
                    ToastUtils.showToast(this.activity.mContext, "服务器繁忙");
                } else {
                    ToastUtils.showToast(this.activity.mContext, message);
                }
            } else {
                ToastUtils.showToast(this.activity.mContext, "此用户已不在群组");
                EventBus.getDefault().post("RefreshGroupUser");
            }

        });
    }
}
