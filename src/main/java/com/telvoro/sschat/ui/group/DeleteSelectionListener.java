/*
 * Deletes the picked album items after the user confirms in the delete popup. Each selected
 * message is removed by id from the group's local conversation. The activity then leaves select
 * mode, which clears the selection, and reloads the grid from the database. bindItem shows each
 * popup entry as plain text.
 */
package com.telvoro.sschat.ui.group;

import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.telvoro.sschat.popup.SingleSelectionPopup;

class DeleteSelectionListener implements SingleSelectionPopup.SelectionListener<String> {

    final GroupPhotoAlbumActivity activity;

    DeleteSelectionListener(GroupPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item, int position) {
        //删除
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(activity.groupId);
        // This loop must run before toggleSelectMode, because leaving select mode clears
        // selectedMessages. Both arguments are ignored, so any entry in the popup confirms; the
        // activity offers only one.
        for (EMMessage message : activity.selectedMessages) {
            conversation.removeMessage(message.getMsgId());
        }
        //加载图片
        activity.toggleSelectMode();
        activity.loadPhotos();
    }

    @Override
    public void bindItem(TextView tv, String s) {
        tv.setText(s);
    }
}
