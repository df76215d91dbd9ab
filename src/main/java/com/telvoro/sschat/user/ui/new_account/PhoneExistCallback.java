/*
 * Handles the server's answer on whether a phone number is registered, and decides whether to
 * continue to SMS verification. Registration (userType 1) continues only for a new number; types 2
 * and 3 continue only for an existing one. Otherwise a toast explains why. Any other userType only
 * dismisses the dialog.
 */
package com.telvoro.sschat.user.ui.new_account;

import com.telvoro.sschat.user.bean.LoginBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class PhoneExistCallback extends HttpCallback<LoginBean> {
    private final InputPhoneActivity activity;
    private final String phone;

    PhoneExistCallback(InputPhoneActivity activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(LoginBean response) {
        activity.dismissLoadingDialog();
        if (activity.userType == 1) {
            if (response.isIs_exist()) {
                ToastUtils.showToast(activity.mContext, "该手机号已注册，请直接登录！");
            } else {
                // userType is passed as smsType, so 1 maps to member_register in
                // BaseGetSmsActivity.
                activity.requestSmsCode(phone, activity.userType);
            }
        } else if (activity.userType == 2 || activity.userType == 3) {
            if (response.isIs_exist()) {
                // Types 2 and 3 map to the password-change purposes.
                activity.requestSmsCode(phone, activity.userType);
            } else {
                ToastUtils.showToast(activity.mContext, "该手机号未注册，请先注册！");
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.dismissLoadingDialog();
        ToastUtils.showError(activity.mContext, e.getMessage());
    }
}
