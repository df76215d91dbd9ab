/*
 * Responds to any option in the popup the same way, ignoring which option and index were picked.
 * It opens SearchRecordActivity for the activity's group with the flag true. When that screen
 * returns RESULT_OK, it reloads the activity's data.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;
import android.widget.TextView;

import com.telvoro.sschat.popup.SingleSelectionPopup;

class DerivedRecordOptionListener implements SingleSelectionPopup.SelectionListener<String> {
    final DerivedRecordActivity activity;

    DerivedRecordOptionListener(DerivedRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String option, int index) {
        activity.startActivityForResult(SearchRecordActivity.newIntent(activity.mContext, activity.groupId, true), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                activity.reloadData();
            }
        });
    }

    @Override
    public void bindItem(TextView textView, String option) {
        textView.setText(option);
    }
}
