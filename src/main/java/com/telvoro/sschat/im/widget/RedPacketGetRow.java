/*
 * Presenter that draws red packet claim notices as tip rows, overriding tipText to build the
 * sentence from custom params: user_id and name describe the taker, red_user_id and red_username
 * the packet's owner.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.Map;

/**
 * Presenter for the notice that someone opened a red packet: "A 领取了 B 的红包", with "你" for the
 * current user on either side.
 */
public class RedPacketGetRow extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowTip(cxt, message, position, adapter) {
            @Override
            protected CharSequence tipText() {
                Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
                String me = PreferenceManager.getInstance().getCurrentUsername();
                // Example: current user u1 with params user_id u1 and red_username Bo gives "你 领取了
                // Bo 的红包"; if red_user_id were also u1, both sides read 你.
                String taker = me.equals(params.get("user_id")) ? "你" : params.get("name");
                String owner = me.equals(params.get("red_user_id")) ? "你" : params.get("red_username");
                return taker + " 领取了 " + owner + " 的红包";
            }
        };
    }
}
