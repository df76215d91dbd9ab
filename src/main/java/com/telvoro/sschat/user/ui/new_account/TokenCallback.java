/*
 * Handles the SMS-token response for InputSmsCodeActivity. On success it opens RegisterActivity
 * for type 1 or ForgetPwdActivity for type 2, passing the phone and the returned sms_token. It
 * then finishes the code screen so that back does not return to it. On error it only shows the
 * server message and leaves the user on the code screen to retry.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.content.Intent;

import com.telvoro.sschat.user.bean.TokenBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class TokenCallback extends HttpCallback<TokenBean> {
    final InputSmsCodeActivity activity;

    TokenCallback(InputSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TokenBean data) {
        activity.dismissLoadingDialog();
        Intent intent = null;
        if (activity.type == 1) {
            intent = new Intent(activity.mContext, RegisterActivity.class);
        } else if (activity.type == 2) {
            intent = new Intent(activity.mContext, ForgetPwdActivity.class);
        }
        intent.putExtra("phone", activity.phone2);
        intent.putExtra("sms_token", data.getToken());
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.show(activity.mContext, e.getMessage());
    }
}
