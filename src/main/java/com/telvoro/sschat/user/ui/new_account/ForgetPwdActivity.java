/*
 * Screen where the user sets a new password after phone verification, using the phone number and
 * SMS token passed in the launching intent. Both password fields share this activity as their
 * TextWatcher, so every edit restyles the confirm button. On confirm the input is checked, then
 * mobile and password are posted with the token as a header. ForgetPwdCallback handles the reply
 * and closes the screen.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.view.ShowPassworkEditText;
import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements TextWatcher {
    private ShowPassworkEditText passwordInput;
    private ShowPassworkEditText passwordAgainInput;
    private LinearLayout warningLayout;
    private TextView confirmButton;
    private String phone;
    /**
     * Sent as the Captcha-SMS-Token header; read from the sms_token extra, so it is null if the
     * launcher did not supply it.
     */
    private String smsToken;

    /**
     * The button looks active (yellow) only when both trimmed fields are non-empty. This is
     * styling only: onClick repeats its own checks and does not depend on it.
     */
    private void updateConfirmButton() {
        String password = passwordInput.getText().toString().trim();
        String passwordAgain = passwordAgainInput.getText().toString().trim();
        Drawable drawable;
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)) {
            drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_20)).setSolidColor(Color.parseColor("#FFDB06")).build();
            confirmButton.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_20)).setSolidColor(Color.parseColor("#E5E5E5")).build();
            confirmButton.setTextColor(Color.parseColor("#9C9C9C"));
        }
        confirmButton.setBackground(drawable);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private void initView() {
        passwordInput = findViewById(R.id.et_login_pwd);
        passwordAgainInput = findViewById(R.id.et_login_pwd_again);
        warningLayout = findViewById(R.id.ll_warning);
        confirmButton = findViewById(R.id.tv_confirm);

        // The back button id comes from the sobot chat library's R class, not the app's.
        setOnClickListener(com.sobot.chat.R.id.iv_back, R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        initView();

        phone = getIntent().getStringExtra("phone");
        smsToken = getIntent().getStringExtra("sms_token");

        // One watcher instance serves both fields, so a change in either recomputes the button
        // from both values.
        passwordInput.addTextChangedListener(this);
        passwordAgainInput.addTextChangedListener(this);

        //设置输入模式
        passwordInput.setNumbersOrletters(true);
        passwordAgainInput.setNumbersOrletters(true);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm: {
                String password = passwordInput.getText().toString().trim();
                String passwordAgain = passwordAgainInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(mContext, "密码不能为空");
                    return;
                }
                // Length is counted after trim, so "  12345 " counts as 5 and is rejected.
                if (password.length() < 6) {
                    ToastUtils.showToast(mContext, "密码不能少于6位");
                    return;
                }
                // A mismatch shows the inline warning instead of a toast; the warning is hidden
                // again once a later attempt matches.
                if (!password.equals(passwordAgain)) {
                    warningLayout.setVisibility(View.VISIBLE);
                    return;
                }
                warningLayout.setVisibility(View.GONE);

                showLoadingDialog("");
                // The request is cast to PostRequest to execute it, and the returned subscription
                // is handed to addDisposable.
                HttpRequest request = EasyHttp.post("member/v1/member/password");
                request.addHeader("Captcha-SMS-Token", smsToken);
                request.addParam("mobile", phone);
                request.addParam("password", password);
                addDisposable(((PostRequest) request).execute(new ForgetPwdCallback(ForgetPwdActivity.this)));
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Restyles after each edit in either field.
        updateConfirmButton();
    }
}
