/*
 * First step of registration or password recovery: the user enters a phone number, which is
 * checked locally and then against the server. The type extra set through createIntent becomes
 * userType, which picks the title, whether the agreement and login rows are shown, and whether
 * agreement starts accepted. PhoneExistCallback then decides whether to start the inherited
 * captcha and SMS flow. Once a code is sent, onSmsSent opens InputSmsCodeActivity with the phone
 * and userType and closes this screen.
 */
package com.telvoro.sschat.user.ui.new_account;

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

import com.AppUrls;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.hjq.toast.ToastUtils;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import unnamed.GetRequest;
import unnamed.PhoneUtils;

/**
 * 输入手机号
 */
public class InputPhoneActivity extends BaseGetSmsActivity {
    /**
     * Overwritten from the intent in initData. PhoneExistCallback reads it, and it is passed on as
     * the SMS type and to the next screen.
     */
    int userType = 1; //1 注册；2 修改密码；3 修改支付密码
    private LinearLayout agreementLayout;
    private ImageView checkIcon;
    private LinearLayout loginLayout;
    /**
     * Gates both the button styling and the next-step check.
     */
    private boolean agreed = false;
    private ClearWriteEditText phoneInput;
    private TextView nextStepButton;
    private TextView titleView;

    /**
     * Active styling only when agreement is accepted and the trimmed phone is non-empty.
     */
    private void updateNextButton() {
        String phone = phoneInput.getText().toString().trim();
        boolean phoneFilled = !TextUtils.isEmpty(phone);
        Drawable drawable;
        if (agreed && phoneFilled) {
            drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_20)).setSolidColor(Color.parseColor("#FFDB06")).build();
            nextStepButton.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_20)).setSolidColor(Color.parseColor("#E5E5E5")).build();
            nextStepButton.setTextColor(Color.parseColor("#9C9C9C"));
        }
        nextStepButton.setBackground(drawable);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    private void initView() {
        titleView = findViewById(R.id.tv_title);
        phoneInput = findViewById(R.id.et_login_phone);
        agreementLayout = findViewById(R.id.ll_agreement);
        checkIcon = findViewById(R.id.iv_check);
        nextStepButton = findViewById(R.id.tv_next_step);
        loginLayout = findViewById(R.id.ll_enter_login);

        setOnClickListener(com.sobot.chat.R.id.iv_back, R.id.iv_check, R.id.tv_check, R.id.tv_register_agreement, R.id.tv_privacy_agreement, R.id.tv_next_step, R.id.ll_enter_login);
    }

    @Override
    protected void initData() {
        // Must run first: the base class creates the SmsHelper that requestSmsCode later uses.
        super.initData();
        initView();

        // Defaults to 1, registration, when the extra is missing.
        int type = getIntent().getIntExtra("type", 1);
        userType = type;
        if (userType == 1) {
            titleView.setText("注册");
            agreementLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
        } else if (userType == 2) {
            // Forgot-password skips the agreement, so it starts accepted. Type 3 leaves agreed
            // false, so the next step is refused unless the check box is toggled.
            agreed = true;
            titleView.setText("忘记密码");
        }
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        // Syncs the icon with the initial agreed state set above.
        if (agreed) {
            checkIcon.setImageResource(R.drawable.ic_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_uncheck);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                // Either the icon or its label toggles agreement, then restyles the button to
                // match.
                agreed = !agreed;
                if (agreed) {
                    checkIcon.setImageResource(R.drawable.ic_checked);
                } else {
                    checkIcon.setImageResource(R.drawable.ic_uncheck);
                }
                updateNextButton();
                break;
            case R.id.ll_enter_login:
                startActivity(LoginNewActivity.class);
                finish();
                break;
            case R.id.tv_next_step: {
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                // Checks run in order: empty, exactly 11 characters, PhoneUtils format, then
                // agreement. The first failure shows a toast and stops, so a 10-digit entry stops
                // at the length check.
                if (phone.length() != 11) {
                    ToastUtils.show("请输入11位手机号码");
                    return;
                }
                if (!PhoneUtils.isValid(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (!agreed) {
                    ToastUtils.show("请阅读并同意注册协议和隐私协议");
                    return;
                }

                showLoadingDialog("");
                // Only asks whether the number is registered; whether an SMS is requested is
                // decided in PhoneExistCallback.
                GetRequest request = EasyHttp.get("member/v1/member/mobile/exist");
                request.addParam("mobile", phone);
                addDisposable(request.execute(new PhoneExistCallback(InputPhoneActivity.this, phone)));
            }
            break;
            case R.id.tv_privacy_agreement: {
                WebViewActivity.startWithUrl(mContext, AppUrls.vipRulesUrl, "隐私政策");
            }
            break;
            case R.id.tv_register_agreement: {
                WebViewActivity.startWithUrl(mContext, AppUrls.vipAboutUrl, "注册协议");
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
    }

    @Override
    public void onSmsSent(String phone) {
        // Keeps the base toast, then moves to code entry and closes this screen.
        super.onSmsSent(phone);
        startActivity(InputSmsCodeActivity.createIntent(mContext, phone, userType));
        finish();
    }
}
