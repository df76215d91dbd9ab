/*
 * UI-thread step after the group's members have been fetched. If the applicant is already a
 * member, the row is marked as handled, saved, redrawn and a badge refresh is posted; otherwise
 * the apply menu opens as usual.
 */
package com.telvoro.talkmoney.ui.friend;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

class MemberCheckCallback implements Runnable {

    final MemberCheckTask task;
    final List members;

    MemberCheckCallback(MemberCheckTask task, List members) {
        this.task = task;
        this.members = members;
    }

    @Override
    public void run() {
        task.listener.fragment.dismissLoadingDialog();
        if (members.contains(task.bean.getApplyer())) {
            //群成员已存在
            ToastUtils.show(task.listener.fragment.context, "用户已加入群聊");
            // Operate 3 is the value the row renders as already handled.
            task.bean.setOperate(3);
            task.bean.save();
            task.listener.fragment.adapter.notifyDataSetChanged();
            EventBus.getDefault().post("RefreshUnReadNotice");
        } else {
            task.listener.fragment.showGroupApplyMenu(task.view, task.bean);
        }
    }
}
