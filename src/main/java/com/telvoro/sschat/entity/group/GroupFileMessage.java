/*
 * Wraps a chat EMMessage for a list whose rows can be selected and grouped by month: the selected
 * flag records the user's pick, and getSection derives a month label from the message's time.
 */
package com.telvoro.sschat.entity.group;

import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DateUtils3;

public class GroupFileMessage {

    private EMMessage emMessage;
    private String section;
    private boolean isSelected;


    public GroupFileMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    // Year and month of the message, used as the section header
    public String getSection() {
        // A new formatter on every call means no SimpleDateFormat, which is not thread-safe, is
        // shared; two messages sent in the same month produce equal labels, which is what lets
        // them share a header.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        // The message time goes to Date as epoch milliseconds and the label is recomputed on every
        // call, so setEmMessage changes it at once.
        String time = DateUtils3.formatWith(new Date(emMessage.getMsgTime()), sdf);
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
