/*
 * Shows a first-chat notice whose text comes from the notice param and whose look depends on the
 * type param: types 0 and 1 each build a rounded background with their own fill and text colour.
 * The same layout is used for both directions, and onViewUpdate leaves the row unchanged on status
 * updates.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;

import java.util.Map;

public class ChatRowFirstChatNotice extends EaseChatRow {
    TextView firstChatNoticeView;

    public ChatRowFirstChatNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_first_chat_notice, this);
    }

    @Override
    protected void onFindViewById() {
        firstChatNoticeView = (TextView) findViewById(R.id.tv_first_chat_notice);
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String type = params.get("type");
        String noticeStr = params.get("notice");
        // Stays null for any type other than 0 or 1. In that case setBackground removes the
        // background and the text colour is not changed.
        Drawable drawable=null;
        if ("0".equals(type)) {
            // getDimension turns the dp_15 dimension into pixels, so the corner radius scales with
            // screen density.
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                    .setSolidColor(0x269C9C9C)
                    .build();
            firstChatNoticeView.setTextColor(0xFF9C9C9C);
        } else if ("1".equals(type)) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                    .setSolidColor(0x17FF725C)
                    .build();
            firstChatNoticeView.setTextColor(0xFFFF725C);
        }
        firstChatNoticeView.setBackground(drawable);
        // A missing notice key gives null, which is passed to setText unchanged.
        firstChatNoticeView.setText(noticeStr);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
