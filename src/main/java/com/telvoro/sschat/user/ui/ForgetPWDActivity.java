/*
 * Sets either the login password or the six-digit payment password of the signed-in member after
 * SMS verification. createIntent records the mode in extras, and initData reads them to pick the
 * title and input rules. onClick either requests a code for the session's mobile or validates the
 * form and starts the matching two-request chain. Each chain first trades the mobile and code for
 * a token, then sends the new password with that token in a header. onSmsSent locks the code
 * button for a 60-second countdown.
 */
package com.telvoro.sschat.user.ui;

import android.content.Context;
import android.content.Intent;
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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.view.ShowPassworkEditText;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.TokenBean;
import com.telvoro.sschat.user.ui.new_account.BaseGetSmsActivity;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 忘记密码
 */
public class ForgetPWDActivity extends BaseGetSmsActivity {

    private String titleText;
    private TextView phoneText;
    private ShowPassworkEditText passwordInput;
    private EditText codeInput;
    private TextView sendCodeButton;
    /**
     * True for the payment password. It selects the title, keyboard and length limit, SMS type 3
     * rather than 2, and which server chain runs.
     */
    private boolean payPasswordMode;
    /**
     * Only changes the title, choosing the modify wording over the set or recover wording.
     */
    private boolean isModify;

    /**
     * @param is_zhifu 是否是支付密码
     * @param is_modify 是否是修改
     */
    public static Intent createIntent(Context context, int is_zhifu, boolean is_modify) {
        Intent intent = new Intent(context, ForgetPWDActivity.class);
        // Any value other than 1 leaves the extra out, and initData's default then reads it as
        // false; is_modify is always written.
        if (is_zhifu == 1) {
            intent.putExtra("is_zhifu", true);
        }
        intent.putExtra("is_modify", is_modify);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);

    }

    private void initView() {
        passwordInput = findViewById(R.id.et_forget_pwd);
        phoneText = findViewById(R.id.et_forget_phone);
        codeInput = findViewById(R.id.et_forget_code);
        sendCodeButton = findViewById(R.id.tv_forget_verification_code);
        setOnClickListener(new int[]{R.id.tv_forget_verification_code, R.id.tv_forget_sure});
        // Prefills the phone field from the session; the code button sends to the session mobile,
        // not to whatever this field shows.
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getMobile())) {
            phoneText.setText(UserSession.getInstance().getUserInfo().getMobile());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // initView runs before the mode setup below because that setup configures passwordInput,
        // which initView looks up.
        initView();
        isModify = getIntent().getBooleanExtra("is_modify", false);
        payPasswordMode = getIntent().getBooleanExtra("is_zhifu", false);
        if (payPasswordMode) {
            titleText = isModify ? "修改支付密码" : "设置支付密码";
            //密码输入框，数字键盘
            passwordInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            titleText = isModify ? "修改密码" : "找回密码";
            passwordInput.setHint("密码为6-32位，不能含符号");
            passwordInput.setNumbersOrletters(true);
            // Caps the login password at 32 characters; this class enforces no minimum.
            passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }
        setTitle(titleText);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_verification_code:
                if (payPasswordMode) {
                    // SMS type 3 is used for the payment password and type 2 for the login
                    // password.
                    requestSmsCode(UserSession.getInstance().getUserInfo().getMobile(), 3);
                } else {
                    requestSmsCode(UserSession.getInstance().getUserInfo().getMobile(), 2);
                }
                break;
            case R.id.tv_forget_sure:
                String mobile = phoneText.getText().toString().trim();
                String pwd = passwordInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    com.hjq.toast.ToastUtils.show("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    com.hjq.toast.ToastUtils.show("密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    com.hjq.toast.ToastUtils.show("验证码不能为空");
                    return;
                }
                // Checks run in order: mobile, password, code, then the exact length in payment
                // mode. For example, 12345 is rejected with a message and no request is sent.
                if (payPasswordMode) {
                    //修改支付密码
                    if (passwordInput.getText().toString().trim().length() != 6) {
                        com.hjq.toast.ToastUtils.show("支付密码必须为6位数字");
                        return;
                    }
                    changePayPassword(mobile, pwd, code);
                } else {
                    //修改登录密码
                    resetPasswordWithCode(mobile, pwd, code);
                }
                break;
        }
    }

    /**
     * 短信验证码修改密码
     */
    private void resetPasswordWithCode(final String phone, final String password, String code) {
        showLoadingDialog("");
        // Step one exchanges the mobile and code for a token scoped by the param value; step two
        // runs only if this succeeds.
        PostRequest postRequest = (PostRequest) EasyHttp.post("captcha/v1/sms/token");
        postRequest.param("mobile", phone);
        postRequest.param("code", code);
        postRequest.param("param", "member_upd_password");
        addDisposable(postRequest.execute(new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean bean) {
                // The loading dialog shown above stays up across both requests and is dismissed in
                // whichever callback ends the chain.
                BaseActivity baseActivity = ForgetPWDActivity.this;
                PostRequest postRequest = (PostRequest) EasyHttp.put("member/v1/member/password");
                // The token from step one goes in a header rather than the form, alongside the
                // mobile and the new password.
                postRequest.header("Captcha-SMS-Token", bean.getToken());
                postRequest.param("mobile", phone);
                postRequest.param("password", password);
                baseActivity.addDisposable(postRequest.execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        com.hjq.toast.ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        dismissLoadingDialog();
                        com.hjq.toast.ToastUtils.show("修改成功");
                        // Login-password changes finish without setting a result, unlike the
                        // payment chain.
                        finish();
                    }
                }));
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * 修改支付密码
     */
    private void changePayPassword(final String phone, final String payPassword, String code) {
        showLoadingDialog("");
        PostRequest postRequest = (PostRequest) EasyHttp.post("captcha/v1/sms/token");
        postRequest.param("mobile", phone);
        postRequest.param("code", code);
        postRequest.param("param", "member_upd_pay_password");
        addDisposable(postRequest.execute(new HttpCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean bean) {
                BaseActivity baseActivity = ForgetPWDActivity.this;
                PostRequest postRequest = (PostRequest) EasyHttp.put("member/v1/member/pay_password");
                postRequest.header("Captcha-SMS-Token", bean.getToken());
                // Only the new payment password is sent; the mobile is used just in the token
                // step.
                postRequest.param("pay_password", payPassword);
                baseActivity.addDisposable(postRequest.execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        dismissLoadingDialog();
                        // Records in the session that a payment password now exists, before
                        // returning RESULT_OK with the launching intent.
                        UserSession.getInstance().savePayPasswordMode("1");
                        ToastUtils.showSuccess(mContext, "设置成功");
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }));
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    @Override
    public void onSmsSent(String phone) {
        super.onSmsSent(phone);
        //60秒倒计时，结束后恢复获取按钮
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // At tick 1 the button shows 59 seconds left and is disabled. Ticks count down
                    // to 1 second left at tick 59, and tick 60 restores the label, colour and
                    // clickability.
                    if (aLong == 60) {
                        sendCodeButton.setText("获取验证码");
                        sendCodeButton.setClickable(true);
                        sendCodeButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    } else {
                        sendCodeButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont99));
                        sendCodeButton.setText("剩余" + (60 - aLong) + "秒");
                        sendCodeButton.setClickable(false);
                    }
                }));
    }
}
