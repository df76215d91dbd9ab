/*
 * Turns a custom system-event message into a single line of notice text. onSetUpView picks the
 * wording from the params type and, for most types, switches to second person when the current
 * username from PreferenceManager equals toId or userId. The same layout serves both directions,
 * and onViewUpdate does nothing, so status changes never touch the row.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.sschat.R;

import java.util.Map;

public class ChatRowEventNotice extends EaseChatRow {
    TextView eventNoticeView;

    public ChatRowEventNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_event_notice, this);
    }

    @Override
    protected void onFindViewById() {
        eventNoticeView = (TextView) findViewById(R.id.tv_event_notice);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String userId = params.get("user_id");
        String name = params.get("name");
        String toName = params.get("toName");
        String toId = params.get("toId");
        String type = params.get("type");
        // Stays empty for any type not handled below, so an unknown event shows a blank notice.
        String text = "";
        if ("1".equals(type)) {//添加好友
            // Type 1 is the only case that depends on direction: a received event speaks of the
            // other side, and a sent one names toName.
            text = message.direct() == EMMessage.Direct.RECEIVE ? "对方已添加你为好友，可以开始聊天了" : "你已添加" + toName + "，开始聊天吧";
        } else if ("2".equals(type)) {//邀请加入群聊
            if (PreferenceManager.getInstance().getCurrentUsername().equals(toId)){
                text = "您已加入群聊，可以开始聊天了";
            }else {
                // fromName is preferred as the inviter's name, and name is used only when fromName
                // is null or empty. Either way, an inviter equal to the current user is shown as
                // 你.
                String fromName = params.get("fromName");
                if (!TextUtils.isEmpty(fromName)){
                    text = ((PreferenceManager.getInstance().getCurrentUsername().equals(userId)) ? "你" : fromName) + " 邀请了 " + toName + " 加入了群聊";
                }else {
                    text = ((PreferenceManager.getInstance().getCurrentUsername().equals(userId)) ? "你" : name) + " 邀请了 " + toName + " 加入了群聊";
                }
            }
        } else if ("3".equals(type)) {//移除群聊
            // Three outcomes: the current user is toId, the current user is userId (the remover),
            // or neither. toName and name fill in the remaining parts.
            text =  PreferenceManager.getInstance().getCurrentUsername().equals(toId) ? "您已被"+name+"移出了群聊" : (toName + " 被 " + (PreferenceManager.getInstance().getCurrentUsername().equals(userId) ? "你" : name) + " 移出了群聊");
        } else if ("4".equals(type)) {//加入群聊
            text = PreferenceManager.getInstance().getCurrentUsername().equals(toId) ? "你加入了群聊" : toName + " 加入了群聊";
        } else if ("5".equals(type)) {//退出群聊
            text = toName + " 退出了群聊";
        } else if ("6".equals(type)) {//加入禁言列表
            text =PreferenceManager.getInstance().getCurrentUsername().equals(toId) ? "您已被加入禁言列表" : toName+ "已被加入禁言列表";
        } else if ("7".equals(type)) {//将禁言列表移除
            text = PreferenceManager.getInstance().getCurrentUsername().equals(toId) ? "您已被移除禁言列表" : toName+ "已被移除禁言列表";
        } else if ("8".equals(type)) {//将管理员添加
            text= PreferenceManager.getInstance().getCurrentUsername().equals(toId) ? "您成为了管理员" : toName+"成为了管理员";
        } else if ("9".equals(type)) {//将管理员移除
            text = PreferenceManager.getInstance().getCurrentUsername().equals(toId) ? "您已被移除管理员" : toName+"已被移除管理员";
        } else if ("15".equals(type)) {//对方离线或通话邀请
            // When userId is the current user, the notice reads as offline. Otherwise calltype "1"
            // picks the video wording, and any other value, including a missing one, picks the
            // voice wording.
            if (PreferenceManager.getInstance().getCurrentUsername().equals(userId)) {
                text = "对方离线";
            }else if ("1".equals(params.get("calltype"))){
                text=name+"邀请你视频";
            }else {
                text=name+"邀请你语音";
            }

        }
        eventNoticeView.setText(text);
    }

    /**
     * Left empty, so status updates never change the notice.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
