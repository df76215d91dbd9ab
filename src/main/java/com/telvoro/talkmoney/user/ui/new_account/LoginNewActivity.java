/*
 * Phone-and-password login screen that also offers WeChat login, with both paths gated on an
 * agreement checkbox. Edits to the two inputs and toggles of the checkbox repaint the login
 * button. Tapping login validates the input and hands phone and password to the RegisterPresenter,
 * which reports back through onLoginSuccess or onLoginFailed. WeChat login starts through
 * WechatLoginHelper, its result arrives as an EventBus BaseResp in onWxlogin, and the auth code is
 * exchanged with the server. A complete profile finishes login; otherwise the user goes to
 * PerfectInfoActivity.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.content.BroadcastReceiver;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.view.ClearWriteEditText;
import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.user.bean.LoginBean;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.user.bean.UserMemberBean;
import com.telvoro.talkmoney.view.WechatLoginHelper;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.BasePresenter;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.LoginEvents;
import unnamed.ToastUtils;
import unnamed.RegisterPresenter;
import unnamed.RegisterView;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

import com.telvoro.talkmoney.singleton.UserManager;

/**
 * 登录
 */

public class LoginNewActivity extends BaseActivity<BasePresenter> implements RegisterView, TextWatcher {

    @BindView(R.id.et_login_phone)
    ClearWriteEditText etLoginPhone;

    @BindView(R.id.et_login_pwd)
    ShowPassworkEditText etLoginPwd;

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Starts unchecked, so both login paths are blocked until the user ticks the agreement.
     */
    private boolean agreementChecked = false;

    /**
     * Changes only the button's colours and never its enabled state, so the checks in onClick
     * still decide whether a tap logs in.
     */
    private void updateLoginButton() {
        String phone = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();

        boolean b1 = !TextUtils.isEmpty(phone);
        boolean b2 = !TextUtils.isEmpty(pwd);
        boolean isClick = b1 && b2;

        // The net result is phone non-empty, password non-empty and agreement checked; for
        // example, both fields filled but the box unchecked gives the grey style.
        if (!b2) {
            isClick = false;

        } else {
            if (agreementChecked) {
                isClick = b1;
            } else {
                isClick = false;
            }
        }
        Drawable drawable;
        if (isClick) {
            drawable  = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,20.0F))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvLogin.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable=new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext,20.0F))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvLogin.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvLogin.setBackground(drawable);

    }


    private void initView() {
        // Registers on EventBus so onWxlogin can receive the WeChat response.
        registerEventBus();

        // Both inputs share this activity as their watcher, so an edit in either one calls
        // afterTextChanged and repaints the button.
        etLoginPhone.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);

        // The checkbox image follows the initial flag, which is false here.
        if (agreementChecked) {
            ivCheck.setImageResource(R.drawable.ic_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_uncheck);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateLoginButton();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initData() {
        initView();
    }

    @OnClick({R.id.iv_back, R.id.tv_check, R.id.tv_forget_pwd, R.id.tv_login, R.id.iv_weixin_login, R.id.tv_privacy_agreement, R.id.iv_check, R.id.tv_register_agreement})
    public void onClick(View view) {
        // Any tap within 500 ms of the previously accepted tap is dropped, for every view handled
        // here.
        if (!ClickUtils.checkClickInterval(500L)) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                // The icon and the tv_check text toggle the same flag, and the button style is
                // refreshed to match.
                agreementChecked = !agreementChecked;
                if (agreementChecked) {
                    ivCheck.setImageResource(R.drawable.ic_checked);
                } else {
                    ivCheck.setImageResource(R.drawable.ic_uncheck);
                }
                updateLoginButton();
                break;


            case R.id.tv_forget_pwd:
                // Type 2 opens the phone-entry flow for password reset.
                startActivity(InputPhoneActivity.newIntent(mContext, 2));

                break;
            case R.id.tv_login:
                String phone = etLoginPhone.getText().toString().trim();
                String pwd = etLoginPwd.getText().toString().trim();

                // Checks run in order and stop at the first failure: empty phone, a length other
                // than 11, empty password, then an unchecked agreement. For example, a 10-digit
                // phone shows the 11-digit message without checking the password.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "手机号不能为空");
                    return;
                }else if (phone.length()!=11){
                    ToastUtils.show(mContext, "请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(mContext, "密码不能为空");
                    return;
                }
                if (!agreementChecked) {
                    ToastUtils.show(mContext, "请勾选并阅读注册协议和隐私协议");
                    return;
                }
                // Disabled to block repeat submissions while the presenter works; onLoginFailed
                // and onNeedPerfectInfo re-enable it.
                tvLogin.setEnabled(false);
                presenter.login(phone, pwd);
                break;
            case R.id.iv_weixin_login:
                if (!agreementChecked) {
                    ToastUtils.show(mContext, "请勾选并阅读注册协议和隐私协议");
                    return;
                }
                // The receiver from an earlier attempt is unregistered before startLogin returns a
                // new one, so repeated taps keep only one registered.
                if (wxLoginReceiver != null) unregisterReceiver(wxLoginReceiver);
                wxLoginReceiver=WechatLoginHelper.startLogin(mContext);

                break;

            case R.id.tv_register_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ImageUrlUtils.registerAgreementUrl);
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ImageUrlUtils.privacyAgreementUrl);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoginFailed(int i, String msg) {


        // Skipped while the activity is finishing; the UI update runs on the main thread whichever
        // thread the presenter calls from.
        if (!isFinishing()) {
            runOnUiThread(() -> {
                tvLogin.setEnabled(true);
                ToastUtils.show(mContext, msg);
            });

        }
    }

    @Override
    public void onLoginSuccess(String msg) {
        // Sets RESULT_OK for any caller waiting on a result, notifies login listeners, then
        // navigates through ActivityNavigator.
        runOnUiThread(() -> {
            setResult(RESULT_OK);
            LoginEvents.notifyLoggedIn();
            ActivityNavigator.open(mContext);
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Receiver returned by WechatLoginHelper.startLogin; it is unregistered on a new WeChat
     * attempt or in onDestroy.
     */
    private BroadcastReceiver wxLoginReceiver;
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        if (wxLoginReceiver!=null){
            unregisterReceiver(wxLoginReceiver);
        }
        super.onDestroy();
    }

    /**
     * Priority 50 lets this subscriber see the response ahead of lower-priority ones, and
     * cancelling delivery stops it from reaching them.
     */
    @Subscribe(priority = 50)
    public void onWxlogin(BaseResp resp) {
        EventBus.getDefault().cancelEventDelivery(resp);

        // The response is cast to SendAuth.Resp, so only auth responses are expected here; its
        // code goes to the server login endpoint.
        String code = ((SendAuth.Resp) resp).code;
        showLoadingDialog("");
        addDisposable(EasyHttp.post("wechat/v1/login")
                .params("code", code)
                .execute(new HttpCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean data) {
                        dismissLoadingDialog();
                        // The token is saved before the profile check, so it is stored whether or
                        // not the profile is complete.
                        AppConfig.saveToken(data.getToken());
                        UserMemberBean member = data.getMember();
                        UserInfoBean userInfoBean = new UserInfoBean();

                        // The profile counts as complete only when hobby data exists and its
                        // is_perfect flag is 1; only then is user info cached and login finished.
                        if (member.getHobby() != null && member.getHobby().getIs_perfect() == 1) {
                            userInfoBean.setUserInfo(data.getMember());
                            UserManager.getInstance().saveUserInfo(userInfoBean);
                            onLoginSuccess("登录成功");
                        } else {
                            onNeedPerfectInfo(member);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    public void onNeedPerfectInfo(UserInfoBean userInfoBean) {
        // Re-enables the login button in case a password login had disabled it.
        tvLogin.setEnabled(true);

        Intent intent = new Intent(mContext, PerfectInfoActivity.class);
        intent.putExtra("headImg",userInfoBean.getAvatar());
        intent.putExtra("userName",userInfoBean.getNickname());
        intent.putExtra("sex",userInfoBean.getSex());
        // Passes type 1 to PerfectInfoActivity along with the avatar, nickname and sex from the
        // server as prefill values.
        intent.putExtra("type",1);
        startActivity(intent);
    }
}
