/*
 * Serves as the upload callback in createGroup when no avatar url is known yet. While headBitmap
 * uploads it shows a loading dialog. On success it stores the url in headImageUrl and calls
 * postCreateGroup with the saved name and member list. On error it closes the dialog and shows the
 * message, and no group is created.
 */
package com.telvoro.sschat.ui.group;

import java.util.List;

import unnamed.ToastUtils;
import unnamed.UploadCallback;

class GroupAvatarUploadCallback extends UploadCallback {
    final GroupCreateActivity activity;
    final String name;
    final List memberList;

    GroupAvatarUploadCallback(GroupCreateActivity activity, String name, List memberList) {
        this.activity = activity;
        this.name = name;
        this.memberList = memberList;
    }

    @Override
    public void onError(String msg) {
        activity.dismissLoadingDialog();
        ToastUtils.showLong(activity.mContext, msg);
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog("上传中..");
    }

    @Override
    public void onSuccess(String url, List<String> urls) {
        activity.dismissLoadingDialog();
        activity.headImageUrl = url;
        activity.postCreateGroup(name, memberList);
    }

}
