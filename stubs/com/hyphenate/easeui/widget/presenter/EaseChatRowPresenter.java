// Stand-in for EaseUI (com.hyphenate.easeui): makes a message's row and handles taps on it. A tap
// goes first to the chat screen's listener; if it does not take it, to onBubbleClick.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowPresenter {
    private EaseChatRow chatRow;
    private Context context;
    private BaseAdapter adapter;
    private EMMessage message;
    private int position;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        this.context = cxt;
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage msg, int position, EaseChatMessageList.MessageListItemClickListener listener) {
        this.message = msg;
        this.position = position;
        chatRow.setUpView(msg, position, new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage m) {
                if (listener == null || !listener.onBubbleClick(m)) EaseChatRowPresenter.this.onBubbleClick(m);
                return true;
            }

            @Override
            public void onBubbleLongClick(EMMessage m) {
                if (listener != null) listener.onBubbleLongClick(m);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (listener != null) listener.onUserAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (listener != null) listener.onUserAvatarLongClick(username);
            }

            @Override
            public void onResendClick(EMMessage m) {
                // Resend only reaches the screen's listener, unlike EaseUI's presenter, which asks
                // for confirmation in a dialog and then sends the message again itself.
                if (listener != null) listener.onResendClick(m);
            }
        });
        if (msg.direct() == EMMessage.Direct.RECEIVE) handleReceiveMessage(msg);
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    public void onBubbleClick(EMMessage message) {
    }

    protected void handleReceiveMessage(EMMessage message) {
    }

    public EaseChatRow getChatRow() {
        return chatRow;
    }

    public Context getContext() {
        return context;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public EMMessage getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }
}
