package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Chat row for the notice that the chat's messages were cleared.
 */
public class EaseChatRowClearMsg extends ChatRowTip {
    public EaseChatRowClearMsg(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
