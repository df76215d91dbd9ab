/*
 * Drives a single-choice popup for GroupNoticeCreateActivity. Each row shows its item text in red.
 * A click on any row publishes the announcement text captured at construction, whichever item or
 * position was picked.
 */
package com.telvoro.sschat.ui.group;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvoro.sschat.R;
import com.telvoro.sschat.popup.SingleSelectionPopup;

class NoticeSelectionListener implements SingleSelectionPopup.SelectionListener<String> {
    final GroupNoticeCreateActivity activity;
    final String value;

    NoticeSelectionListener(GroupNoticeCreateActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onItemClick(String item, int position) {
        this.activity.publishAnnouncement(this.value);
    }

    @Override
    public void bindItem(TextView view, String item) {
        view.setText(item);
        view.setTextColor(ContextCompat.getColor(this.activity.mContext, R.color.red));
    }
}
