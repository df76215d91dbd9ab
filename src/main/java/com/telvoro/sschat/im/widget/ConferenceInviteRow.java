/*
 * Presenter pairing conference invitations with the plain text row; a tap runs the base click
 * handling and then passes the conference id, password and message extension attributes to
 * DemoHelper.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;

import unnamed.DemoHelper;

/**
 * Presenter for a conference invitation sent as text; a tap hands the invitation to DemoHelper.
 */
public class ConferenceInviteRow extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Missing attributes arrive as empty strings, not null, because each read supplies "" as
        // the default.
        DemoHelper.getInstance().handleConferenceInvite(message.getStringAttribute("conferenceId", ""),
                message.getStringAttribute("password", ""), message.getStringAttribute("msg_extension", ""));
    }
}
