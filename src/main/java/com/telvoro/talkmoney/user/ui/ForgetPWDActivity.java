/*
 * Sets or resets the login password or the 6-digit payment password after SMS verification.
 * initData reads two intent flags, which pick the title, the input rules and which flow the
 * confirm click runs. Both flows first trade the mobile and SMS code for a captcha token. They
 * then send the new password in a PUT request that carries this token in the Captcha-SMS-Token
 * header. onSmsSent starts a 60-second countdown on the get-code view. That view is only assigned
 * in initView, which initData calls, so the countdown relies on initData having run.
 */
package com.telvoro.talkmoney.user.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.TokenBean;
import com.telvoro.talkmoney.user.ui.new_account.BaseGetSmsActivity;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 忘记密码
 */

public class ForgetPWDActivity extends BaseGetSmsActivity {

    @BindView(R.id.et_forget_pwd)
    ShowPassworkEditText etForgetPwd;
    @BindView(R.id.et_forget_phone)
    TextView etForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    @BindView(R.id.tv_forget_sure)
    TextView tvForgetSure;
    /**
     * Looked up by id in initView rather than bound by annotation, so it stays null until initData
     * has run.
     */
    TextView verificationCodeView;

    /**
     * Both flags are set from intent extras in initData. isPayPassword chooses the flow and the
     * input rules, while isModify only changes the title.
     */
    private boolean isModify;
    private boolean isPayPassword;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);
    }

    private void initView() {
        verificationCodeView = (TextView) findViewById(R.id.tv_forget_verification_code);
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile())) {
            etForgetPhone.setText(UserManager.getInstance().getUserInfo().getMobile());
        }
    }

    /**
     * Runs two chained requests under one loading dialog: the token request, then the PUT that
     * carries the token. The dialog is dismissed only in a final callback, so it stays up between
     * the two calls. On success the cached user is marked as having a pay password ("1") and the
     * activity returns RESULT_OK.
     */
    private void changePayPassword(String mobile, String payPassword, String code) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("captcha/v1/sms/token");
        request.addParam("mobile", mobile);
        request.addParam("code", code);
        // The param value names the action the SMS token is for. The login flow sends
        // member_upd_password instead.
        request.addParam("param", "member_upd_pay_password");
        addDisposable(((PostRequest) request).execute(new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean token) {
                HttpRequest request = EasyHttp.put("member/v1/member/pay_password");
                request.addHeader("Captcha-SMS-Token", token.getToken());
                request.addParam("pay_password", payPassword);
                addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object results) {
                        dismissLoadingDialog();
                        UserManager.getInstance().setPayPasswordSet("1");
                        ToastUtils.showSuccess(mContext, "设置成功");
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Uses the same token-then-PUT chain as changePayPassword, but the PUT also carries the
     * mobile. Success just closes the activity without setting a result.
     */
    private void changeLoginPassword(String mobile, String password, String code) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("captcha/v1/sms/token");
        request.addParam("mobile", mobile);
        request.addParam("code", code);
        request.addParam("param", "member_upd_password");
        addDisposable(((PostRequest) request).execute(new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean token) {
                HttpRequest request = EasyHttp.put("member/v1/member/password");
                request.addHeader("Captcha-SMS-Token", token.getToken());
                request.addParam("mobile", mobile);
                request.addParam("password", password);
                addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object results) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, "修改成功");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * 发送短信成功, 开始倒数
     */
    @Override
    public void onSmsSent(String key) {
        super.onSmsSent(key);
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 at once and then one more value each second,
        // up to 60. Tick 1 shows 剩余59秒 and tick 59 shows 剩余1秒. Tick 60, about 59 seconds in,
        // restores the label, the colour and clickability. addDisposable ties the countdown to the
        // activity's disposables.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (aLong == 60) {
                        verificationCodeView.setText("获取验证码");
                        verificationCodeView.setClickable(true);
                        verificationCodeView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    } else {
                        verificationCodeView.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont99));
                        verificationCodeView.setText("剩余" + (60 - aLong) + "秒");
                        verificationCodeView.setClickable(false);
                    }
                }));
    }

    @Override
    protected void initData() {
        super.initData();
        isModify = getIntent().getBooleanExtra("is_modify", false);
        isPayPassword = getIntent().getBooleanExtra("is_zhifu", false);
        if (isPayPassword) {
            title = isModify ? "修改支付密码" : "设置支付密码";
            // Pay password input accepts digits only, uses a numeric keyboard and is capped at 6
            // characters. The confirm click also requires exactly 6 characters, so 5 digits are
            // rejected there.
            etForgetPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            etForgetPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            etForgetPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            title = isModify ? "修改密码" : "找回密码";
            etForgetPwd.setHint("密码为6-32位，不能含符号");
            // Login password input uses ShowPassworkEditText's numbers-or-letters mode with a
            // 32-character cap.
            etForgetPwd.setNumbersOrletters(true);
            etForgetPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }
        setTitle(title);
        initView();
    }

    public void onClick(View view) {
        // The handler returns at once unless ClickUtils.isFastClick(300) is true, so it only goes
        // on when that check allows this click.
        if (!ClickUtils.isFastClick(300)) return;
        switch (view.getId()) {
            case R.id.tv_forget_sure:

                // Fields are trimmed before use, so a field holding only spaces counts as empty.
                // The checks run in the order phone, password, code, and the first failure shows
                // its toast and stops.
                final String phone = etForgetPhone.getText().toString().trim();
                final String password = etForgetPwd.getText().toString().trim();
                final String code = etForgetCode.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etForgetPwd.getText().toString().trim())) {
                    ToastUtils.show(mContext, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "验证码不能为空");
                    return;
                }
                if (isPayPassword) {
                    if (etForgetPwd.getText().toString().trim().length() != 6) {
                        ToastUtils.show(mContext, "支付密码必须为6位数字");
                        return;
                    }
                    changePayPassword(phone, password, code);
                } else {
                    changeLoginPassword(phone, password, code);
                }
                break;
            case R.id.tv_forget_verification_code:
                // The SMS goes to the cached user's mobile, not to the phone field. Scene 3 is
                // sent for the pay password and scene 2 for the login password.
                if (isPayPassword) {
                    sendSmsCode(UserManager.getInstance().getUserInfo().getMobile(), 3);
                } else {
                    sendSmsCode(UserManager.getInstance().getUserInfo().getMobile(), 2);
                }

                break;
        }
    }
}
