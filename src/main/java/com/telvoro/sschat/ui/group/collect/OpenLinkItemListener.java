/*
 * Single-selection popup listener for CollectDetailActivity whose rows read "打开 " followed by the
 * item string; picking a row opens that string in WebViewActivity with an empty title.
 */
package com.telvoro.sschat.ui.group.collect;

import android.widget.TextView;

import com.WebViewActivity;
import com.telvoro.sschat.popup.SingleSelectionPopup;

class OpenLinkItemListener implements SingleSelectionPopup.SelectionListener<String> {
    final CollectDetailActivity activity;

    OpenLinkItemListener(CollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String data, int position) {
        if(data.startsWith("www.")){
            data = "https://" + data;
        }
        WebViewActivity.startWithUrl(activity.mContext, data, "");
    }

    @Override
    public void bindItem(TextView textView, String item) {
        textView.setText("打开 " + item);
    }
}
