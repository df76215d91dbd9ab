/*
 * Copies a list of chat messages to the clipboard once the user picks a format in a
 * single-selection popup. onItemClick keeps only text bodies and builds one of two formats: plain
 * text for choice 0, or sender name, tab and formatted time followed by the text for choice 1. It
 * then sets the fragment's clipboard and shows a toast.
 */
package com.telvoro.sschat.im.ui;

import android.content.ClipData;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.sschat.popup.SingleSelectionPopup;

import java.util.List;

import unnamed.DateUtils3;
import unnamed.ToastUtils;

class MessageCopySelectionListener implements SingleSelectionPopup.SelectionListener<String> {

    final ChatFragment fragment;
    final List messages;
    MessageCopySelectionListener(ChatFragment fragment, List messages) {
        this.fragment = fragment;
        this.messages = messages;
    }

    @Override
    public void onItemClick(String s, int i) {
        StringBuilder sb = new StringBuilder();
        EMMessage message;
        for (Object o : messages){
            message = (EMMessage) o;
            if(message.getBody() instanceof EMTextMessageBody) {
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                // Any index other than 0 or 1 appends nothing, so the clipboard then receives an
                // empty string.
                if(i == 0){
                    sb.append(textMessageBody.getMessage()+"\n");
                }else if(i == 1){
                    sb.append(message.getStringAttribute("name",null)+"\t"+DateUtils3.formatMillis(message.getMsgTime())+"\n");
                    sb.append(textMessageBody.getMessage()+"\n");
                }
            }
        }
        // trim drops the trailing newline that follows the last appended message.
        fragment.clipboard.setPrimaryClip(ClipData.newPlainText(null, sb.toString().trim()));
        ToastUtils.showToast(fragment.getActivity(),"已复制");
    }

    @Override
    public void bindItem(TextView itemView, String item) {
        itemView.setText(item);
    }
}
