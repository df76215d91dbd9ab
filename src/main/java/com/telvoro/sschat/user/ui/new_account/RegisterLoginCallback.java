/*
 * Handles the reply to the registration request started in RegisterActivity. On success it stores
 * the token and member uid and opens PerfectInfoActivity with avatar, nickname, sex and a type of
 * 0 as extras. On error it shows the exception's message and leaves the user on the register
 * screen.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.content.Intent;

import com.telvoro.sschat.user.bean.LoginBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

class RegisterLoginCallback extends HttpCallback<LoginBean> {
    final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginBean data) {
        activity.dismissLoadingDialog();
        UserPrefs.saveLoginInfo(data.getToken(), data.getMember().getUid());
        Intent intent = new Intent(activity.mContext, PerfectInfoActivity.class);
        intent.putExtra("headImg", data.getMember().getAvatar());
        intent.putExtra("userName", data.getMember().getNickname());
        intent.putExtra("sex", data.getMember().getSex());
        intent.putExtra("type", 0);
        activity.startActivity(intent);
        // Finishing takes the register screen off the back stack, so pressing back in
        // PerfectInfoActivity does not return to it.
        activity.finish();
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.showError(activity.mContext, e.getMessage());
    }
}
