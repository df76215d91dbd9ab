/*
 * Presenter for VIP card custom messages. It renders rows with ChatRowVipCard and sends a read
 * acknowledgement when a card arrives. On a tap it uses the card type fixed at construction to
 * open either the VIP centre screen or the pay-for-another screen, which is built from the
 * message's custom parameters.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.aop.SingleClick;
import com.bean.ShareInfoBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.ui.mine.vip.PayForAnotherActivity;
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity;

import java.util.Map;

import unnamed.NumberParser;

public class VipCardPresenter extends EaseChatRowPresenter {

    /**
     * Fixed for the life of the presenter. A value of 0 opens the VIP centre, and any other value
     * takes the pay-for-another path.
     */
    private int cardType;
    public VipCardPresenter(int cardType){
        this.cardType = cardType;
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // Only unacked one-to-one messages get the normal SDK read ack. Every other case,
        // including group messages and messages already acked, goes through the ding-message
        // helper's custom ack instead.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            // send custom read-ack message specially for dingding msg channel
            EaseDingMessageHelper.get().sendAckMessage(message);
        }
    }


    @SingleClick
    @Override
    public void onBubbleClick(EMMessage message) {
       super.onBubbleClick(message);
        if(cardType == 0) {
            getContext().startActivity(new Intent(getContext(), VipCentreActivity.class));
        } else {
            // The cast requires a custom message body; any other body type throws
            // ClassCastException here. A key that is absent from the params map yields null.
            Map<String,String> params = ((EMCustomMessageBody)message.getBody()).getParams();
            String userId = params.get("id");
            String card = params.get("BeautifulNumDFMsg");
            ShareInfoBean shareInfo = new ShareInfoBean();
            shareInfo.setShare_desc(params.get("content"));
            shareInfo.setShare_img(params.get("img_url"));
            shareInfo.setShare_title(params.get("title"));
            PayForAnotherActivity.Launcher.start(getContext(),userId,shareInfo,NumberParser.parseInt(card));
        }

    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVipCard(cxt, message, position, adapter);
    }

}
