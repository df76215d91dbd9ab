/*
 * On success of a group call, prepends newMembers to GroupBannedActivity's list on the UI thread,
 * refreshing the adapter and the banned-count label; on error it shows the message in a toast.
 */
package com.telvoro.sschat.ui.group;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;

import java.util.List;

import unnamed.ToastUtils;

class BannedListCallback implements EMValueCallBack<EMGroup> {
    final GroupBannedActivity activity;
    final List newMembers;

    BannedListCallback(GroupBannedActivity activity, List newMembers) {
        this.activity = activity;
        this.newMembers = newMembers;
    }

    @Override
    public void onSuccess(EMGroup emGroup) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.items.addAll(0, newMembers);
                activity.adapter.notifyDataSetChanged();
                // The label shows items.size() minus one, so with 5 items it reads 当前禁言(4).
                activity.tvBannedNum.setText("当前禁言(" + (activity.items.size() - 1) + ")");
            }
        });
    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(() -> ToastUtils.showError(activity.mContext, s));
    }

}
