/*
 * Collects a phone number as the first step of either registration or password recovery, chosen by
 * the type extra. initData sets the title, agreement row and login link for the type, then
 * restyles the next-step button as the phone text or agreement box changes. Pressing next checks
 * the number locally and asks the server whether it is registered. It calls the inherited
 * sendSmsCode only when the answer suits the flow: unregistered for type 1, registered for types 2
 * and 3. When the code is reported sent, onSmsSent opens InputSmsCodeActivity with the number and
 * type and closes this screen.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.user.bean.LoginBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import unnamed.PhoneUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 输入手机号
 */
public class InputPhoneActivity extends BaseGetSmsActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_phone)
    ClearWriteEditText etLoginPhone;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_enter_login)
    LinearLayout llEnterLogin;
    /**
     * Read from the Intent in initData and reused by the server callback and onSmsSent, so it
     * decides both the SMS scene and the next screen's mode.
     */
    private int type=1;
    /**
     * Gates the next step; it starts false and is forced true for type 2, which never makes the
     * agreement row visible.
     */
    private boolean agreementChecked=false;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // super.initData() must run first because it creates the SMS sender that sendSmsCode uses
        // later.
        super.initData();
        int type1=getIntent().getIntExtra("type",1);
        this.type=type1;
        // A type other than 1 or 2 keeps the layout's title and leaves agreementChecked false, so
        // the box must be ticked before continuing.
        if(type1==1){
            //注册
            tvTitle.setText("注册");
            llAgreement.setVisibility(View.VISIBLE);
            llEnterLogin.setVisibility(View.VISIBLE);
        }else if(type1==2){
            //忘记密码
            agreementChecked=true;
            tvTitle.setText("忘记密码");
        }

        etLoginPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Syncs the check icon with the starting state; the next-step button is not restyled here
        // and keeps its layout style until the first edit or toggle.
        if(agreementChecked){
            ivCheck.setImageResource(R.drawable.ic_checked);
        }else {
            ivCheck.setImageResource(R.drawable.ic_uncheck);
        }


    }
    /**
     * Only restyles: a yellow button means a non-empty trimmed number and a ticked agreement.
     * onClick applies the full checks, including the 11-digit length and PhoneUtil validation that
     * this method skips.
     */
    private void updateNextButton() {
        String phone=etLoginPhone.getText().toString().trim();
        boolean wan=true;
        if(TextUtils.isEmpty(phone)){
            wan=false;
        }

        if(!agreementChecked){
            wan=false;
        }

        Drawable drawable;
        if(wan){
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,20.0F))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvNextStep.setTextColor(Color.parseColor("#363636"));

        }else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,20.0F))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvNextStep.setTextColor(Color.parseColor("#9C9C9C"));
        }

        tvNextStep.setBackground(drawable);
    }

    /**
     *
     * @param type 1 注册，2 忘记密码
     */
    public static Intent newIntent(Context context,int type){
        // Any int is stored. initData configures only 1 and 2, the server callback also accepts 3,
        // and any other value never sends an SMS.
        Intent it = new Intent(context, InputPhoneActivity.class);
        it.putExtra("type",type);
        return it;
    }


    @OnClick({com.sobot.chat.R.id.iv_back,R.id.tv_next_step, R.id.ll_enter_login,R.id.iv_check,R.id.tv_check,R.id.tv_register_agreement, R.id.tv_privacy_agreement})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(500L)) {
            switch (view.getId()) {
                case R.id.tv_privacy_agreement:
                    Intent it = new Intent(mContext, WebViewActivity.class);
                    it.putExtra("url", ImageUrlUtils.privacyAgreementUrl);
                    it.putExtra("title", "隐私协议");
                    startActivity(it);
                    break;
                case R.id.tv_register_agreement:
                    Intent it1 = new Intent(mContext, WebViewActivity.class);
                    it1.putExtra("url", ImageUrlUtils.registerAgreementUrl);
                    it1.putExtra("title", "注册协议");
                    startActivity(it1);
                    break;
                case com.sobot.chat.R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_check:
                case R.id.tv_check:
                    // Toggling re-runs updateNextButton, so the button style follows the checkbox
                    // as well as the text.
                    agreementChecked=!agreementChecked;
                    if(agreementChecked){
                        ivCheck.setImageResource(R.drawable.ic_checked);
                    }else {
                        ivCheck.setImageResource(R.drawable.ic_uncheck);
                    }
                    updateNextButton();
                    break;
                case R.id.tv_next_step:
                    // Checks run in order and stop at the first failure: empty, then length, then
                    // PhoneUtil format, then agreement. For example, a 10-character entry gets the
                    // 11-digit message without reaching PhoneUtil.
                    String phone=etLoginPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(mContext,"手机号不能为空");
                        return;
                    }
                    if(phone.length()!=11){
                        ToastUtils.show(mContext,"请输入11位手机号码");
                        return;
                    }
                    if(!PhoneUtil.isValidMobile(phone)){
                        ToastUtils.show(mContext,"请输入正确的手机号");
                        return;
                    }
                    if(!agreementChecked){
                        ToastUtils.show(mContext,"请勾选并阅读相关协议");
                        return;
                    }

                    showLoadingDialog("");
                    // Asks member/v1/member/mobile/exist whether the number is registered; the
                    // trimmed phone captured here is the one later passed to sendSmsCode.
                    addDisposable(EasyHttp.get("member/v1/member/mobile/exist")
                            .addParam("mobile",phone)
                            .execute(new HttpCallback<LoginBean>() {
                                @Override
                                public void onSuccess(LoginBean response) {
                                    dismissLoadingDialog();
                                    // Registration proceeds only for a new number and recovery
                                    // only for a known one. Type 2 maps to the member_upd_password
                                    // scene and type 3 to member_upd_pay_password; any other type
                                    // does nothing further once the dialog closes.
                                    if(type==1){
                                        if(response.isIs_exist()){
                                            ToastUtils.showToast(mContext,"该手机号已注册，请直接登录！");
                                        }else {
                                            sendSmsCode(phone,type);
                                        }
                                    }else if(type==2||type==3){
                                        if(response.isIs_exist()){
                                            sendSmsCode(phone,type);
                                        }else {
                                            ToastUtils.showToast(mContext,"该手机号未注册，请先注册！");
                                        }
                                    }


                                }

                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    ToastUtils.showError(mContext,e.getMessage());
                                }
                            }));


                    break;
                case R.id.ll_enter_login:
                    // Finishing after opening the login screen removes phone entry from the back
                    // stack.
                    readyGo(LoginNewActivity.class);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
    }

    @Override
    public void onSmsSent(String mobile) {
        // Calling super keeps the base class's sent-to toast before navigating.
        super.onSmsSent(mobile);
        //跳转短信验证码界面
        startActivity(InputSmsCodeActivity.startIntent(mContext,mobile,type));

        // Finishing here means Back from the code screen does not return to phone entry.
        finish();
    }
}
