/*
 * Runs an SMS verification step for the phone-based account screens and reports back through the
 * RegisterView callbacks. initData creates the SmsSender and registers its callback. sendSmsCode
 * stores the phone and scene type, then starts the sender. When the sender reports success, the
 * callback passes the challenge, validate and seccode values, plus the scene text, to the
 * presenter's verifyCode. Subclasses override onSmsSent to move on once a code is sent.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.content.res.Configuration;

import com.base.BaseActivity;
import com.geetest.sdk.for_;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import unnamed.IRegisterPresenter;
import unnamed.RegisterPresenter;
import unnamed.RegisterView;
import unnamed.SmsSender;
import unnamed.ToastUtils;

public class BaseGetSmsActivity extends BaseActivity<IRegisterPresenter> implements RegisterView {

    /**
     * Created in initData and used in sendSmsCode, onConfigurationChanged and onDestroy, so a
     * subclass that overrides initData must call super.initData() first.
     */
    private SmsSender smsSender;
    private int smsType;
    private String phone;

    @Override
    public void onSmsError(int type, String msg) {
        ToastUtils.showError(mContext,msg);
    }
    /**
     * An smsType outside 1 to 4 leaves the scene text empty, and that empty text is still passed
     * to the sender; for example, type 2 yields member_upd_password.
     */
    public void sendSmsCode(String phone,int smsType){
        this.phone=phone;
        this.smsType=smsType;
        // SMS scene: 1 register, 2 password, 3 pay password, 4 safety check
        String text="";
        if(smsType==1){
            text="member_register";
        }else if(smsType==2){
            text="member_upd_password";
        }else if(smsType==3){
            text="member_upd_pay_password";
        } else if (smsType == 4) {
            text = "member_safety_validate";
        }
        smsSender.sendCode(mContext,text);
    }



    @Override
    public void onSmsSent(String mobile) {
        ToastUtils.showToast(mContext,"验证码已发送到  "+mobile+"，请注意查收");
    }


    @Override
    public IRegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {

    }

    @Override
    protected void initData() {
        smsSender = new SmsSender();
        smsSender.init(mContext, new SmsSender.Callback() {
            @Override
            public void onSuccess(String challenge,String validate, String seccode) {
                // Rebuilds the scene text from the stored smsType, using the same mapping as
                // sendSmsCode; if this fires before any sendSmsCode call, phone is null and the
                // text is empty.
                String text="";
                if(smsType==1){
                    text="member_register";
                }else if(smsType==2){
                    text="member_upd_password";
                }else if(smsType==3){
                    text="member_upd_pay_password";
                } else if (smsType == 4) {
                    text = "member_safety_validate";
                }

                presenter.verifyCode(phone,challenge,validate,seccode,text);
            }

            @Override
            public void onReady(for_ gt3GeetestUtils) {

            }

            @Override
            public void onError(int i) {

            }
        });
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        smsSender.onConfigChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        smsSender.release();
    }
}
