/*
 * Presenter for shared party cards: rows show title, location as the text line and banner as the
 * picture under the 聚会 label, and a tap opens PartyInfoActivity for the party named by the id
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
import com.telvoro.sschat.ui.home.party.PartyInfoActivity;

/**
 * Presenter for a shared party card; a tap opens the party.
 */
public class PartyRow extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCard(cxt, message, position, adapter, "title", "location", "banner", "聚会");
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        Intent intent = new Intent(getContext(), PartyInfoActivity.class);
        // The id param becomes the partyId extra; the cast assumes a custom body.
        intent.putExtra("partyId", ((EMCustomMessageBody) message.getBody()).getParams().get("id"));
        getContext().startActivity(intent);
    }
}
