/*
 * Presenter whose only added behavior is building an EaseChatRowClearMsg view for each message row
 * that the EaseUI chat list asks it to render.
 */
package com.telvoro.sschat.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ClearMsgPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowClearMsg(cxt, message, position, adapter);
    }

}
