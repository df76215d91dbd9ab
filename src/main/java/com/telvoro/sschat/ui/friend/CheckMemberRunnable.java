/*
 * Runs on the UI thread once the group's member list has been fetched. If the applicant is already
 * a member, it marks the apply as handled (operate 3), saves it and refreshes the list and unread
 * count; otherwise it opens the approve/reject menu.
 */
package com.telvoro.sschat.ui.friend;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

class CheckMemberRunnable implements Runnable {
  final FetchMembersTask task;
  final List members;
  CheckMemberRunnable(FetchMembersTask task, List members) {
    this.task = task;
    this.members = members;
  }

  @Override
  public void run() {
    task.listener.fragment.dismissLoading();
    if (members.contains(task.bean.getApplyer())) {
      ToastUtils.showInfo(task.listener.fragment.activity, "用户已加入群聊");
      // Operate 3 makes the list row show the "已处理" state and keeps it from showing the audit
      // button.
      task.bean.setOperate(3);
      task.bean.save();
      task.listener.fragment.adapter.notifyDataSetChanged();
      EventBus.getDefault().post("RefreshUnReadNotice");
    } else {
      task.listener.fragment.showApplyMenu(task.view, task.bean);
    }
  }
}
