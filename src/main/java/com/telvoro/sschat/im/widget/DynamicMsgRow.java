/*
 * Presenter for shared moment messages: rows are drawn by ChatRowDynamic, and a tap, after the
 * base handling, opens DynamicDetailActivity with the moment id taken from the custom body's id
 * param.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity;

/**
 * Presenter for a shared moment; a tap opens the moment.
 */
public class DynamicMsgRow extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowDynamic(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
        // Casts to a custom body; when the id param is missing the dynamicId extra is null.
        intent.putExtra("dynamicId", ((EMCustomMessageBody) message.getBody()).getParams().get("id"));
        getContext().startActivity(intent);
    }
}
