/*
 * HTTP callback for a request that sets a group alias from GroupInfoActivity. Success copies the
 * "alias" value from the request map into the tvGroupNickname view. Error only shows the exception
 * message, so the view keeps its old text.
 */
package com.telvoro.sschat.ui.group;

import java.util.Map;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class UpdateGroupAliasCallback extends HttpCallback<Object> {
    final GroupInfoActivity activity;
    final Map extras;

    UpdateGroupAliasCallback(GroupInfoActivity activity, Map extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onError(ApiException exception) {
        ToastUtils.showError(exception.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        activity.tvGroupNickname.setText((String) this.extras.get("alias"));
    }
}
