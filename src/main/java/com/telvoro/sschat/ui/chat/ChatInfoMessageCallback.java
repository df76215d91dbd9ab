/*
 * Handles the result of a message fetch for ChatInfoActivity. On success it shows a toast and
 * posts "RefreshLocalMessage" on EventBus, and on error it shows the error text as a toast.
 */
package com.telvoro.sschat.ui.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

class ChatInfoMessageCallback implements EMValueCallBack<EMCursorResult<EMMessage>> {

    final ChatInfoActivity chatInfoActivity;

    ChatInfoMessageCallback(ChatInfoActivity chatInfoActivity) {
        this.chatInfoActivity = chatInfoActivity;
    }

    @Override
    public void onSuccess(EMCursorResult<EMMessage> value) {
        // The fetched messages in value are not read here. Listeners of the posted event reload
        // from local storage, and the toast runs through runOnUiThread.
        chatInfoActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(chatInfoActivity.mContext, "获取成功");
                //发送广播，刷新本地聊天记录
                EventBus.getDefault().post("RefreshLocalMessage");
            }
        });
    }

    @Override
    public void onError(int code, String error) {
        // The error code is ignored; only the error string reaches the user, again shown on the UI
        // thread.
        chatInfoActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(chatInfoActivity.mContext, error);
            }
        });
    }
}
