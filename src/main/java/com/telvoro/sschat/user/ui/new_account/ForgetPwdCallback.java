/*
 * Handles the password-reset response for ForgetPwdActivity and dismisses its loading dialog in
 * both outcomes. Errors show the server message. Success shows a toast and finishes the activity
 * after a delay.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.os.Handler;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class ForgetPwdCallback extends HttpCallback<Object> {
    private final ForgetPwdActivity activity;

    ForgetPwdCallback(ForgetPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.showError(activity.mContext, e.getMessage());
    }

    @Override
    public void onSuccess(Object response) {
        activity.dismissLoadingDialog();
        ToastUtils.showSuccess(activity.mContext, "修改成功");
        // The Handler binds to the calling thread's looper, and finish runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 1000);
    }
}
