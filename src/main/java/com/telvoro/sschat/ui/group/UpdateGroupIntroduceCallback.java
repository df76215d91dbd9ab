package com.telvoro.sschat.ui.group;

import android.app.Activity;
import android.content.Intent;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class UpdateGroupIntroduceCallback extends HttpCallback<Object> {
    final GroupIntroduceActivity activity;
    final String content;

    UpdateGroupIntroduceCallback(GroupIntroduceActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onError(ApiException exception) {
        // On failure the screen stays open so the text can be submitted again.
        ToastUtils.showToast(this.activity.mContext, exception.getMessage());
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.dismissLoadingDialog();
        // This reuses the launching intent, so its existing extras go back too. The result is
        // RESULT_OK, with the new text under "content".
        Intent intent = this.activity.getIntent();
        intent.putExtra("content", this.content);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
