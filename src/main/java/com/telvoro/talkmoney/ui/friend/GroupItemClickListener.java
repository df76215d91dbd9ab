/*
 * Handles a tap on a group-request row's child view. It shows a loading dialog, then runs a
 * MemberCheckTask for the tapped bean and view on a new thread, and that task's callbacks decide
 * whether the apply menu opens.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;

import com.telvoro.talkmoney.entity.group.GroupJoinApplyBean;

import unnamed.OnItemChildClickListener;

class GroupItemClickListener implements OnItemChildClickListener {

    final NewGroupApplyFragment fragment;

    GroupItemClickListener(NewGroupApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        GroupJoinApplyBean bean = fragment.items.get(position);
        fragment.showLoadingDialog("");
        //在后台线程拉取群成员，检查申请人是否已在群中
        MemberCheckTask checkTask = new MemberCheckTask(this, bean, view);
        new Thread(checkTask).start();
    }
}
