/*
 * HTTP callback for changing a group's type from GroupInfoActivity. Both outcomes dismiss the
 * loading dialog first. Only after the server confirms does success write the chosen
 * GroupTypeBean's level into the activity's cached groupInfo and its title into the groupType
 * view. Error leaves both untouched.
 */
package com.telvoro.sschat.ui.group;

import com.telvoro.sschat.entity.group.GroupTypeBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class UpdateGroupTypeCallback extends HttpCallback<Object> {
    final GroupInfoActivity activity;
    final GroupTypeBean bean;

    UpdateGroupTypeCallback(GroupInfoActivity activity, GroupTypeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onError(ApiException exception) {
        this.activity.dismissLoadingDialog();
        ToastUtils.showError(exception.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.dismissLoadingDialog();
        ToastUtils.showSuccess("修改群类型成功");
        this.activity.groupInfo.setLevel(this.bean.getLevel());
        this.activity.groupType.setText(this.bean.getTitle());
    }
}
