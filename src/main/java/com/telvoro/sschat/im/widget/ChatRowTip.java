/*
 * Centered notice row: after inflating em_row_tip it sets its single text view from tipText, which
 * subclasses override to build other wording. A text body is shown as is, a custom body shows its
 * notice param, and any other body shows empty text.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.sschat.R;

/**
 * Chat row for a grey notice in the middle of the chat: the text of the message, or of its
 * "notice" param.
 */
public class ChatRowTip extends EaseChatRow {
    protected TextView tipView;

    public ChatRowTip(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_tip, this);
    }

    @Override
    protected void onFindViewById() {
        tipView = (TextView) findViewById(R.id.tv_tip);
    }

    protected CharSequence tipText() {
        if (message.getBody() instanceof EMTextMessageBody) return ((EMTextMessageBody) message.getBody()).getMessage();
        // A custom body without a notice param yields null, which setText shows as empty.
        if (message.getBody() instanceof EMCustomMessageBody) return ((EMCustomMessageBody) message.getBody()).getParams().get("notice");
        return "";
    }

    @Override
    protected void onSetUpView() {
        tipView.setText(tipText());
    }

    /**
     * Left empty: a notice row has no send progress or failure mark to update.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }
}
