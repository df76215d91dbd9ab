/*
 * Sets a password for a phone number that an earlier step verified, then signs the user in.
 * initData reads the phone and SMS token from the launching intent and watches the password field,
 * which restyles the confirm button as text changes. On confirm, onClick checks the password and
 * posts it with the invite and active codes. On success it stores the returned token, opens
 * PerfectInfoActivity with the member's avatar, nickname and sex, and finishes. The RegisterView
 * callbacks are empty, so results from the presenter change nothing on this screen.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.user.bean.LoginBean;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.IRegisterPresenter;
import unnamed.RegisterPresenter;
import unnamed.RegisterView;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class RegisterActivity extends BaseActivity<IRegisterPresenter> implements RegisterView, TextWatcher {
    @BindView(R.id.et_login_pwd)
    ShowPassworkEditText etLoginPwd;
    @BindView(R.id.et_invite_phone)
    EditText etInviteCode;
    @BindView(R.id.et_active_code)
    EditText etActiveCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String phone;
    private String smsToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public void onSmsSent(String message) {

    }

    @Override
    public void onPhoneChecked(String message) {

    }

    @Override
    public void onUserInfoLoaded(UserInfoBean bean) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, and these values are sent unchanged as
        // the SMS token header and mobile parameter.
        phone = getIntent().getStringExtra("phone");
        smsToken = getIntent().getStringExtra("sms_token");
        // Each edit calls afterTextChanged, which restyles the confirm button.
        etLoginPwd.addTextChangedListener(this);
        etLoginPwd.setNumbersOrletters(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        Drawable buttonDrawable;
        // Trimming makes whitespace-only input count as empty. The style only shows readiness: the
        // button stays clickable, and onClick repeats the checks.
        if (!TextUtils.isEmpty(etLoginPwd.getText().toString().trim())) {
            buttonDrawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#FFDB06")).build();
            tvConfirm.setTextColor(Color.parseColor("#363636"));
        } else {
            buttonDrawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#E5E5E5")).build();
            tvConfirm.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvConfirm.setBackground(buttonDrawable);
    }


    @OnClick({com.sobot.chat.R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        // A click is handled only when ClickUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (ClickUtils.isFastClick()) {
            int id = view.getId();
            if (id == com.sobot.chat.R.id.iv_back) {
                finish();
            } else if (id == R.id.tv_confirm) {
                String pwd = etLoginPwd.getText().toString().trim();
                String inviteCode = etInviteCode.getText().toString().trim();
                String activeCode = etActiveCode.getText().toString().trim();
                // Checks run on the trimmed text, so " 12345 " becomes 5 characters and is
                // rejected by the length check.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(mContext, "密码不能为空");
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtils.showToast(mContext, "密码不能少于6位");
                    return;
                }
                // Both callbacks below dismiss this dialog, so it closes whether the request
                // succeeds or fails.
                showLoadingDialog("");
                // The request's subscription goes to addDisposable. The invite and active codes
                // are sent even when empty.
                addDisposable(EasyHttp.post("member/v2/member/average_register")
                        .addHeader("Captcha-SMS-Token", smsToken)
                        .addParam("mobile", phone)
                        .addParam("password", pwd)
                        .addParam("recommend_mobile", inviteCode)
                        .addParam("active_code", activeCode)
                        .execute(new HttpCallback<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean bean) {
                                dismissLoadingDialog();
                                // The token is saved before the next screen starts, so that screen
                                // already has it.
                                AppConfig.setToken(bean.getToken());
                                Intent intent = new Intent(mContext, PerfectInfoActivity.class);
                                intent.putExtra("headImg", bean.getMember().getAvatar());
                                intent.putExtra("userName", bean.getMember().getNickname());
                                intent.putExtra("sex", bean.getMember().getSex());
                                // Type 0 is passed to PerfectInfoActivity along with the profile
                                // values from the response.
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                // Finishing removes this screen, so Back from PerfectInfoActivity
                                // does not return to the password form.
                                finish();
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                // Only the message is shown and the screen stays open, so the user
                                // can edit and submit again.
                                ToastUtils.showToastLong(mContext, e.getMessage());
                            }
                        }));
            }
        }
    }
}
