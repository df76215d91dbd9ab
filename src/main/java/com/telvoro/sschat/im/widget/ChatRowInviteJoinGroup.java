package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Chat row for an invitation to join a group.
 */
public class ChatRowInviteJoinGroup extends ChatRowCard {
    public ChatRowInviteJoinGroup(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter, "group_name", "desc", "head_image", "邀请你加入群聊");
    }
}
