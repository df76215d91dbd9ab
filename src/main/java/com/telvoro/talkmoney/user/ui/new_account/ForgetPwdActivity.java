/*
 * Sets a new login password after SMS verification, using the phone number and SMS token passed in
 * the launching Intent. initData reads those extras and makes this activity the text watcher for
 * both password fields, so every edit restyles the confirm button. Pressing confirm repeats the
 * checks and shows the mismatch warning when the two entries differ. Otherwise it sends an HTTP
 * PUT with the token header, mobile and new password, and on success the screen closes one second
 * later.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.drawable.DrawableCreator;
import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 忘记密码输入密码
 */
public class ForgetPwdActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_login_pwd)
    ShowPassworkEditText etLoginPwd;
    @BindView(R.id.et_login_pwd_again)
    ShowPassworkEditText etLoginPwdAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;
    /**
     * Both are read from Intent extras in initData and are null if the launcher omitted them; they
     * are used only when the PUT request is built.
     */
    private String phone;
    private String smsToken;
    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; onClick makes the request directly through EasyHttp.
        return null;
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

    /**
     * Only changes appearance: yellow background with dark text when both trimmed fields are
     * non-empty, grey otherwise. The button stays clickable, so onClick must validate again; a
     * field holding only spaces counts as empty.
     */
    private void updateConfirmButton() {
        String pwd=etLoginPwd.getText().toString().trim();
        String pwdAgain=etLoginPwdAgain.getText().toString().trim();
        boolean wan=true;
        if(TextUtils.isEmpty(pwd)){
            wan=false;
        }
        if(TextUtils.isEmpty(pwdAgain)){
            wan=false;
        }



        Drawable drawable;
        if(wan){
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,20.0F))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#363636"));

        }else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,20.0F))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#9C9C9C"));
        }

        tvConfirm.setBackground(drawable);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        phone=getIntent().getStringExtra("phone");
        smsToken=getIntent().getStringExtra("sms_token");
        // One watcher instance serves both fields, so an edit in either one re-checks both.
        etLoginPwd.addTextChangedListener(this);
        etLoginPwdAgain.addTextChangedListener(this);
        etLoginPwd.setNumbersOrletters(true);
        etLoginPwdAgain.setNumbersOrletters(true);

    }


    @OnClick({com.sobot.chat.R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        // The click is handled only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case com.sobot.chat.R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_confirm:
                    // Values are trimmed before being checked and sent, so " abc123 " is submitted
                    // as abc123, and "12345 " fails the six-character check with length 5.
                    String pwd=etLoginPwd.getText().toString().trim();
                    String pwdAgain=etLoginPwdAgain.getText().toString().trim();
                    if(TextUtils.isEmpty(pwd)){
                        ToastUtils.showToast(mContext,"密码不能为空");
                        return;
                    }
                    if(pwd.length()<6){
                        ToastUtils.showToast(mContext,"密码不能少于6位");
                        return;
                    }

                    // A mismatch shows llWarning and stops without a toast; a matching pair hides
                    // any earlier warning before the request is sent.
                    if(!pwd.equals(pwdAgain)){
                        llWarning.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        llWarning.setVisibility(View.GONE);
                    }

                    showLoadingDialog("");
                    // Sends the SMS token as the Captcha-SMS-Token header, with the mobile and the
                    // trimmed new password as parameters.
                    addDisposable(EasyHttp.put("member/v1/member/password")
                            .addHeader("Captcha-SMS-Token",smsToken)
                            .addParam("mobile",phone)
                            .addParam("password",pwd)
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onSuccess(Object response) {
                                    dismissLoadingDialog();
                                    ToastUtils.showSuccess(mContext,"修改成功");
                                    // Delays finish by 1000 ms so the success toast appears before
                                    // the screen closes; the no-argument Handler posts to the
                                    // calling thread's Looper.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },1000L);
                                }

                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    // On error only the message is shown; both password fields
                                    // keep their text, so the user can press confirm again.
                                    ToastUtils.showError(mContext,e.getMessage());

                                }
                            }));




                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must contain every view id that ForgetPwdActivity_ViewBinding requires, or
        // binding fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
    }
}
