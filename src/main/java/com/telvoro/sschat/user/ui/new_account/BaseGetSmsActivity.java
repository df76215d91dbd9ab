/*
 * Sends an SMS verification code only after a Geetest captcha check passes. A caller invokes
 * requestSmsCode, which stores the phone and type in fields and starts SmsHelper verification. The
 * onVerified listener registered in initData reads those same fields to post the code request
 * through SmsApi. On success it calls onSmsSent, which subclasses override to move on. SmsHelper
 * is created in initData, so that must run before requestSmsCode.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.content.res.Configuration;

import com.base.BaseActivity;
import com.geetest.sdk.GT3ErrorBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.SmsApi;
import unnamed.SmsHelper;
import unnamed.ToastUtils;

/**
 * 验证码
 */
public class BaseGetSmsActivity extends BaseActivity {
    private SmsHelper smsHelper;
    private String phone;
    private int smsType;

    /**
     * 获取短信验证码
     */
    public void requestSmsCode(String phone, int smsType) {
        this.phone = phone;
        this.smsType = smsType;
        // Maps smsType 1 to 4 to the server's purpose strings, so 2 gives member_upd_password; any
        // other value yields an empty string, which is still passed to verify.
        String type = smsType == 1 ? "member_register" :
                smsType == 2 ? "member_upd_password" :
                        smsType == 3 ? "member_upd_pay_password" :
                                smsType == 4 ? "member_safety_validate" : "";
        smsHelper.verify(mContext, type);
    }

    @Override
    protected void initData() {
        smsHelper = new SmsHelper();
        smsHelper.init(mContext, new SmsHelper.Listener() {
            @Override
            public void onVerified(String geetest_challenge, String geetest_validate, String geetest_seccode) {
                // Recomputed from the smsType field at callback time, so it uses whatever the last
                // requestSmsCode call stored.
                String type = smsType == 1 ? "member_register" :
                        smsType == 2 ? "member_upd_password" :
                                smsType == 3 ? "member_upd_pay_password" :
                                        smsType == 4 ? "member_safety_validate" : "";
                showLoadingDialog("验证码发送中..");
                SmsApi.sendCode(mContext, phone, geetest_challenge, geetest_validate, geetest_seccode,
                        type, new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.showError(mContext, e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object response) {
                                // onSmsSent runs before the dialog is dismissed; in
                                // InputPhoneActivity it opens the next screen and finishes.
                                onSmsSent(phone);
                                dismissLoadingDialog();
                            }
                        });
            }

            // onClosed and onFailed are empty, so a closed or failed captcha sends no request and
            // shows nothing.
            @Override
            public void onClosed(int num) {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        smsHelper.onConfigurationChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        smsHelper.release();
    }

    public void onSmsSent(String phone) {
        ToastUtils.showToast(mContext, "验证码已发送到  " + phone + "，请注意查收");
    }
}
