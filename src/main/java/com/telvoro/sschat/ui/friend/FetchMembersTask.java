/*
 * Background job started by a long-press on a group apply row. It pulls the group's full member
 * list from the chat SDK page by page. It then hands the list to CheckMemberRunnable on the UI
 * thread, or hands off to FetchFailedRunnable if the SDK throws.
 */
package com.telvoro.sschat.ui.friend;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.exceptions.HyphenateException;
import com.telvoro.sschat.entity.group.GroupJoinApplyBean;

import java.util.ArrayList;
import java.util.List;

class FetchMembersTask implements Runnable {
  final ItemLongClickListener listener;
  final GroupJoinApplyBean bean;
  final View view;
  FetchMembersTask(ItemLongClickListener listener, GroupJoinApplyBean bean, View view) {
    this.listener = listener;
    this.bean = bean;
    this.view = view;
  }
  @Override
  public void run() {
    //从远端分批次获取群成员，每次2000
    try {
      List<String> allMembers = new ArrayList<String>();
      EMCursorResult<String> result = null;
      do {
        // The first call has no previous result, so it passes an empty cursor; later calls
        // continue from the cursor the last page returned.
        result = EMClient.getInstance().groupManager().fetchGroupMembers(bean.getGroupId(), result != null ? result.getCursor() : "", 2000);
        allMembers.addAll(result.getData());
      } while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 2000);
      Activity activity = listener.fragment.getActivity();
      // getActivity() is null once the fragment is detached, and then no UI step runs at all, not
      // even dismissing the loading dialog.
      if (activity != null) {
        activity.runOnUiThread(new CheckMemberRunnable(this, allMembers));
      }
    } catch (HyphenateException e) {
      e.printStackTrace();
      Activity activity = listener.fragment.getActivity();
      if (activity != null) {
        activity.runOnUiThread(new FetchFailedRunnable(this));
      }
    }
  }
}
