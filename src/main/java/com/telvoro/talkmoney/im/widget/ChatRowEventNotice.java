/*
 * Turns a custom system-event message into one line of notice text. The events covered include a
 * friend being added, group members joining, leaving or being removed, mute and admin changes, and
 * call invitations. onSetUpView reads the actor (user_id, name) and the target (toId, toNmae) from
 * the params. It compares those ids with the current username from PreferenceManager to choose
 * first-person or third-person wording. The row uses one layout for both directions and ignores
 * status updates.
 */
package com.telvoro.talkmoney.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.talkmoney.R;

import java.util.Map;

public class ChatRowEventNotice extends EaseChatRow {


    TextView noticeText;

    public ChatRowEventNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onFindViewById() {
        noticeText = (TextView) findViewById(R.id.tv_event_notice);
    }

    @Override
    protected void onInflateView() {
        // Uses the same layout whatever the message direction, unlike rows that have separate send
        // and receive layouts.
        inflater.inflate(R.layout.em_row_event_notice, this);
    }

    @Override
    protected void onSetUpView() {

        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String userId = params.get("user_id");
        String name = params.get("name");
        String toNmae = params.get("toName");
        String toId = params.get("toId");
        String eventType = params.get("type");

        String noticeStr = "";
        // Types are matched as exact strings, so a missing type or a value such as "01" matches
        // nothing. Type 1 depends on direction alone: a received message gets the fixed text, and
        // a sent one names toNmae.
        if ("1".equals(eventType)) {
            noticeStr = message.direct() == EMMessage.Direct.RECEIVE ? "对方已添加你为好友，可以开始聊天了" : "你已添加" + toNmae + "，开始聊天吧";

        } else if ("2".equals(eventType)) {
            // When the current user is the target, first-person text is used. Otherwise the
            // inviter is 你 if user_id is the current user, else fromName, falling back to name
            // when fromName is empty.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已加入群聊，可以开始聊天了";
            } else {
                String groupInviteName = params.get("fromName");
                if (!TextUtils.isEmpty(groupInviteName)) {
                    boolean isIm = PreferenceManager.getInstance().getCurrentUsername().equals(userId);
                    String inviteUser = isIm ? "你" : groupInviteName;
                    noticeStr = inviteUser + " 邀请了 " + toNmae + " 加入了群聊";
                } else {
                    //如果参数 fromName无数据，走此处
                    boolean isIm = PreferenceManager.getInstance().getCurrentUsername().equals(userId);
                    String inviteUser = isIm ? "你" : name;
                    noticeStr = inviteUser + " 邀请了 " + toNmae + " 加入了群聊";
                }

            }

        } else if ("3".equals(eventType)) {
            // Example: with current user "u1", toId "u1" and name "A", the notice is 您已被A移出了群聊.
            // With toId "u2" and user_id "u1", it is toNmae followed by " 被 你 移出了群聊".
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被" + name + "移出了群聊";
            } else {
                boolean isIm = PreferenceManager.getInstance().getCurrentUsername().equals(userId);
                String oper = isIm ? "你" : name;
                noticeStr = toNmae + " 被 " + oper + " 移出了群聊";
            }
        } else if ("4".equals(eventType)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "你加入了群聊";
            } else {
                noticeStr = toNmae + " 加入了群聊";
            }
        } else if ("5".equals(eventType)) {
            //主动退群
            noticeStr = toNmae + " 退出了群聊";
        } else if ("6".equals(eventType)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被加入禁言列表";
            } else {
                noticeStr = toNmae + "已被加入禁言列表";
            }
        } else if ("7".equals(eventType)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被移除禁言列表";
            } else {
                noticeStr = toNmae + "已被移除禁言列表";
            }
        } else if ("8".equals(eventType)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您成为了管理员";
            } else {
                noticeStr = toNmae + "成为了管理员";
            }
        } else if ("9".equals(eventType)) {
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)) {
                noticeStr = "您已被移除管理员";
            } else {
                noticeStr = toNmae + "已被移除管理员";
            }
        } else if ("15".equals(eventType)) {

            // Type 15 checks user_id instead of toId. If the current user is user_id, the notice
            // reads 对方离线. Otherwise a calltype of "1" yields the video invitation text, and any
            // other value yields the voice one.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(userId)) {
                noticeStr = "对方离线";
            } else {
                String isVideoStr = (String) params.get("calltype");
                noticeStr = ("1".equals(isVideoStr) ? name + "邀请你视频" : name + "邀请你语音");
            }
        }

        // Unmatched types keep the initial empty string, so the view is set to empty text rather
        // than keeping earlier text.
        noticeText.setText(noticeStr);

    }

    /**
     * Left empty, so send status changes never alter the notice.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
