package com.telvoro.sschat.ui.group.archive;

import android.widget.TextView;

import com.WebViewActivity;
import com.telvoro.sschat.popup.SingleSelectionPopup;

/**
 * Each option is a link. The label adds "打开 ", but the raw text is what gets opened.
 */
class RecordOpenLinkListener implements SingleSelectionPopup.SelectionListener<String> {
    final RecordActivity activity;

    RecordOpenLinkListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String option, int index) {
        String url = option.startsWith("www.") ? "https://" + option : option;
        WebViewActivity.startWithUrl(activity.mContext, url, "");
    }

    @Override
    public void bindItem(TextView textView, String option) {
        textView.setText("打开 " + option);
    }
}
