/*
 * Shares a rendered invite image according to the id of the chosen menu entry. Ids 0 and 1 open a
 * friend picker or a group picker through the activity's startActivityForResult callback. The
 * saved image file is then sent to every selected recipient as a one-to-one or group image
 * message. Id 2 hands the bitmap to WeChatHelper, and any other id does nothing.
 */
package com.telvoro.sschat.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.bean.MenuBean;
import com.hyphenate.chat.EMMessage;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.telvoro.sschat.ui.friend.select.SelectGroupsActivity;
import com.telvoro.sschat.wxapi.WeChatHelper;

import java.util.Iterator;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ViewImageUtil;

class InviteShareHandler implements ViewImageUtil.ShareCallback {
   final GroupInviteActivity activity;
   final MenuBean menu;

   InviteShareHandler(GroupInviteActivity activity, MenuBean menu) {
      this.activity = activity;
      this.menu = menu;
   }

   @Override
   public void onShare(final Bitmap bitmap, final String imagePath) {
      // Only the WeChat branch uses the in-memory bitmap. The picker branches send the file at
      // imagePath instead.
      switch(this.menu.getId()) {
         case 0:
            BaseActivity friendHost = this.activity;
            // The friend picker is built with the arguments 7 and false. Its callback reads
            // "selectedFriends" as a list of FriendBean and addresses each friend by member id
            // with ChatType.Chat.
            friendHost.startActivityForResult(SelectFriendsActivity.createIntent(friendHost.mContext, 7, false), new BaseActivity.ResultCallback() {
               @Override
               public void onResult(int resultCode, @Nullable Intent data) {
                  // A cancelled picker or missing data sends nothing.
                  if (resultCode == Activity.RESULT_OK && data != null) {
                     Iterator iterator = ((List)data.getSerializableExtra("selectedFriends")).iterator();

                     while(iterator.hasNext()) {
                        FriendBean friend = (FriendBean)iterator.next();
                        InviteShareHandler.this.activity.sendImageMessage(imagePath, friend.getFriend_member_id(), EMMessage.ChatType.Chat);
                     }

                     // One success toast follows the loop however many recipients were chosen,
                     // including none.
                     ToastUtils.show(InviteShareHandler.this.activity.mContext, "分享成功");
                  }

               }
            });
            return;
         case 1:
            BaseActivity groupHost = this.activity;
            // This branch follows the friend flow but reads "selectedGroups" entries of
            // GroupInfoBean. Each entry is addressed by group id with ChatType.GroupChat.
            groupHost.startActivityForResult(SelectGroupsActivity.getStartIntent(groupHost.mContext), new BaseActivity.ResultCallback() {
               @Override
               public void onResult(int resultCode, @Nullable Intent data) {
                  if (resultCode == Activity.RESULT_OK && data != null) {
                     Iterator iterator = ((List)data.getSerializableExtra("selectedGroups")).iterator();

                     while(iterator.hasNext()) {
                        GroupInfoBean group = (GroupInfoBean)iterator.next();
                        InviteShareHandler.this.activity.sendImageMessage(imagePath, group.getGroupid(), EMMessage.ChatType.GroupChat);
                     }

                     ToastUtils.show(InviteShareHandler.this.activity.mContext, "分享成功");
                  }

               }
            });
            return;
         // WeChat sharing passes the bitmap with 0 and null as its other arguments. Picker
         // recipients and toasts are not involved.
         case 2:
            (new WeChatHelper(this.activity.mContext)).shareImage(bitmap, 0, null);
      }

   }
}
