/*
 * Presenter for shared personal cards: rows show nickname as title, anynumber as the text line and
 * head_image as the picture, labelled 个人名片; a tap opens the profile of the member in the id param
 * through ActivityNavigator.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import unnamed.ActivityNavigator;

/**
 * Presenter for a shared personal card; a tap opens that member's profile.
 */
public class PersonalCardRow extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCard(cxt, message, position, adapter, "nickname", "anynumber", "head_image", "个人名片");
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The id is read straight from the custom body's params, after the base click handling.
        ActivityNavigator.openUserProfile(getContext(), ((EMCustomMessageBody) message.getBody()).getParams().get("id"));
    }
}
