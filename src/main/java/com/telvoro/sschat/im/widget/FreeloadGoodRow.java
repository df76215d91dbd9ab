/*
 * Presenter for free-order goods cards: each is drawn as a ChatRowCard with title, content, img
 * and the 免单商品 label, and receiving one in a one-to-one chat sends a read ack to its sender.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Presenter for a shared free-order goods card.
 */
public class FreeloadGoodRow extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCard(cxt, message, position, adapter, "title", "content", "img", "免单商品");
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // Only unacked single-chat messages are acked, so an already acked message is skipped and
        // group messages never are; a failed ack is only printed.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }
}
