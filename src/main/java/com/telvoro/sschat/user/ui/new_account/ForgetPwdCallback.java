package com.telvoro.sschat.user.ui.new_account;

import android.os.Handler;

import unnamed.ApiError;
import unnamed.Callback2;
import unnamed.ToastUtils;

class ForgetPwdCallback extends Callback2<Object> {
    private final ForgetPwdActivity activity;

    ForgetPwdCallback(ForgetPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(ApiError e) {
        activity.dismissLoadingDialog();
        ToastUtils.showError(activity.mContext, e.getMessage());
    }

    @Override
    public void onSuccess(Object response) {
        activity.dismissLoadingDialog();
        ToastUtils.showSuccess(activity.mContext, "修改成功");
        // Finishes one second after the success toast, so the user sees it before the screen
        // closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 1000);
    }
}
