package com.telvoro.sschat.ui.group;

import android.widget.TextView;

import com.telvoro.sschat.entity.group.GroupTypeBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;

/**
 * Fills the rows of the group type popup and makes the chosen type the create screen's: its title, member limit and level.
 */
class GroupTypeSelectionListener implements SingleSelectionPopup.SelectionListener<GroupTypeBean> {
    final GroupCreateActivity activity;

    GroupTypeSelectionListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(GroupTypeBean data, int position) {
        activity.groupType.setText(data.getTitle());
        activity.selectedGroupType = data;
        activity.maxMembers = data.getPeople();
        activity.membersNum.setText(activity.members.size() + "/" + activity.maxMembers);
    }

    @Override
    public void bindItem(TextView textView, GroupTypeBean item) {
        // Each row shows title, member limit and price, e.g. "Basic(500人，10券，会员免费)".
        textView.setText(String.format("%s(%d人，%d券，会员免费)", item.getTitle(), item.getPeople(), item.getPrice()));
    }
}
