/*
 * Password and WeChat login screen. Text changes in the phone and password fields, and taps on the
 * agreement checkbox, recolour the login button. The button turns yellow only when both fields are
 * non-empty and the agreement is ticked. Tapping login re-validates the input, disables the
 * button, shows a loading dialog and passes a LoginCallback to LoginHelper.login. The WeChat icon
 * requires the same agreement and starts authorization with a WeChatLoginCallback. Both callbacks
 * finish by calling goToMain or navigateToPerfectInfo.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppUrls;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.noober.background.drawable.DrawableCreator;
import com.view.ClearWriteEditText;
import com.view.ShowPassworkEditText;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.wxapi.WeChatHelper;

import unnamed.ActivityNavigator;
import unnamed.AppHolder;
import unnamed.LoginHelper;

public class LoginNewActivity
        extends BaseActivity
        implements TextWatcher {

    private ClearWriteEditText phoneEdit;
    private ShowPassworkEditText passwordEdit;
    /**
     * Package-private so LoginCallback can re-enable it after a failed request.
     */
    TextView loginButton;
    private ImageView checkImage;
    /**
     * Whether the agreement box is ticked; it starts unticked and is flipped only by the checkbox
     * icon or its label.
     */
    private boolean agreed = false;

    /**
     * Only the look changes here and the button stays clickable, so the tv_login branch repeats
     * these checks and explains what is missing. For example, a non-empty phone and password with
     * agreed false still give the grey style.
     */
    private void updateLoginButton() {
        String phone = phoneEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        boolean hasPhone = !TextUtils.isEmpty(phone);
        boolean hasPwd = !TextUtils.isEmpty(pwd);
        boolean canLogin;
        if (agreed) {
            canLogin = hasPhone && hasPwd;
        } else {
            canLogin = false;
        }

        Drawable drawable;
        if (canLogin) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#FFDB06")).build();
            loginButton.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#E5E5E5")).build();
            loginButton.setTextColor(Color.parseColor("#9C9C9C"));
        }
        loginButton.setBackground(drawable);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget_pwd:
                // Type 2 opens the phone-input step in password-reset mode.
                startActivity(InputPhoneActivity.createIntent(mContext, 2));
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                agreed = !agreed;
                if (agreed) {
                    checkImage.setImageResource(R.drawable.ic_checked);
                } else {
                    checkImage.setImageResource(R.drawable.ic_uncheck);
                }
                // Ticking or unticking can change whether the button should be highlighted.
                updateLoginButton();
                break;
            case R.id.tv_register_agreement:
                WebViewActivity.startWithUrl(mContext, AppUrls.vipAboutUrl, "注册协议");
                break;
            case R.id.tv_privacy_agreement:
                WebViewActivity.startWithUrl(mContext, AppUrls.vipRulesUrl, "隐私政策");
                break;
            case R.id.iv_weixin_login: {
                // WeChat login is blocked with a toast until the agreement is ticked, the same as
                // password login.
                if (!agreed) {
                    ToastUtils.show("请阅读并同意注册协议和隐私协议");
                    return;
                }
                WeChatHelper wxHelper = new WeChatHelper(mContext);
                wxHelper.authorize(new WeChatLoginCallback(this));
                break;
            }
            case R.id.tv_login: {

                String phone = phoneEdit.getText().toString().trim();
                String pwd = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                // Length is checked after trimming, so " 12345678901 " passes and a ten-digit
                // number is rejected.
                if (phone.length() != 11) {
                    ToastUtils.show("请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show("密码不能为空");
                    return;
                }
                if (!agreed) {
                    ToastUtils.show("请阅读并同意注册协议和隐私协议");
                    return;
                }
                // Disabled to stop repeat submissions; LoginCallback.onError and
                // navigateToPerfectInfo turn it back on.
                loginButton.setEnabled(false);
                showLoadingDialog("");
                LoginCallback callback = new LoginCallback(this);
                LoginHelper.login(mContext, phone, pwd, callback);
                break;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for both edit fields because both register this activity as their watcher.
        updateLoginButton();
    }

    private void initView() {

        phoneEdit = (ClearWriteEditText) findViewById(R.id.et_login_phone);
        passwordEdit = (ShowPassworkEditText) findViewById(R.id.et_login_pwd);
        loginButton = (TextView) findViewById(R.id.tv_login);
        checkImage = (ImageView) findViewById(R.id.iv_check);

        setOnClickListener(com.sobot.chat.R.id.iv_back, R.id.tv_forget_pwd, R.id.tv_login, R.id.iv_check,
                R.id.tv_check, R.id.tv_register_agreement, R.id.tv_privacy_agreement,
                R.id.iv_weixin_login);

        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);

        // agreed is false on first show, so this sets the unchecked icon.
        if (agreed) {
            checkImage.setImageResource(R.drawable.ic_checked);
        } else {
            checkImage.setImageResource(R.drawable.ic_uncheck);
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
    }

    /**
     * Opens profile completion with the avatar, nickname and sex from the login result, plus type
     * 1. This screen is not finished, so its button is re-enabled for when the user comes back.
     */
    public void navigateToPerfectInfo(UserInfoBean bean) {
        loginButton.setEnabled(true);
        Intent intent = new Intent(mContext, PerfectInfoActivity.class);
        intent.putExtra("headImg", bean.getAvatar());
        intent.putExtra("userName", bean.getNickname());
        intent.putExtra("sex", bean.getSex());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void goToMain() {
        // Wrapped in runOnUiThread so a caller on another thread can trigger it; it reports
        // RESULT_OK, opens the main screen and asks AppHolder to navigate to MainActivity.
        runOnUiThread(() -> {
            setResult(Activity.RESULT_OK);
            ActivityNavigator.openMain(mContext);
            AppHolder.instance().navigateTo(MainActivity.class);
        });
    }
}
