/*
 * Presenter that renders conference-invite messages with ChatRowConferenceInvite. When the bubble
 * is tapped, it hands the invite's conference id, password and extension attributes to DemoHelper.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import unnamed.DemoHelper;

public class ConferenceInvitePresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }
    
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // A missing attribute falls back to the empty-string default, so handleConferenceInvite
        // gets non-null values even for incomplete invites.
        String confId = message.getStringAttribute("conferenceId", "");
        String password = message.getStringAttribute("password", "");
        String confExt = message.getStringAttribute("msg_extension","");
        DemoHelper.getInstance().handleConferenceInvite(confId, password,confExt);
    }
    
}
