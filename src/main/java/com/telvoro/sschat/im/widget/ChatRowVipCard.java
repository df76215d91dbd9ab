package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Chat row for a shared VIP card or a request to pay for one.
 */
public class ChatRowVipCard extends ChatRowCard {
    public ChatRowVipCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter, "title", "content", "img_url", "会员卡");
    }
}
