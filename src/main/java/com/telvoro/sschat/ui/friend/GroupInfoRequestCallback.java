/*
 * Handles the server reply to a group-info request made by NewGroupApplyFragment for one
 * GroupJoinApplyBean. Either way it first hides the fragment's loading state. On success it saves
 * or updates a local EaseGroup row matched on the application's groupId, filling in the server id,
 * avatar, name and member id, and then calls joinGroup with the server group id. On error it
 * toasts the message.
 */
package com.telvoro.sschat.ui.friend;

import com.hyphenate.easeui.domain.EaseGroup;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.group.GroupJoinApplyBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class GroupInfoRequestCallback extends HttpCallback<GroupInfoBean> {
  final NewGroupApplyFragment fragment;
  final GroupJoinApplyBean joinApplyBean;

  GroupInfoRequestCallback(NewGroupApplyFragment fragment, GroupJoinApplyBean groupJoinApplyBean) {
    super();
    this.fragment = fragment;
    this.joinApplyBean = groupJoinApplyBean;
  }

  @Override
  public void onSuccess(GroupInfoBean bean) {
    fragment.dismissLoading();
    EaseGroup group = new EaseGroup(joinApplyBean.getGroupId());
    group.setServerGroupId(bean.getId());
    group.setAvatar(bean.getHead_image());
    group.setGroupName(bean.getGroup_name());
    group.setMember_id(bean.getMember_id());
    group.saveOrUpdate("groupId=?", joinApplyBean.getGroupId());
    fragment.joinGroup(joinApplyBean, bean.getId());
  }

  @Override
  public void onError(ApiException e) {
    fragment.dismissLoading();
    ToastUtils.showToast(fragment.activity, e.getMessage());
  }
}
