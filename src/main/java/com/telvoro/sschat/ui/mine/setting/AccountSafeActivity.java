/*
 * Shows the account's security status and routes to the account, verification, login-password,
 * security-setting and pay-password screens. initData reads the safety flag from cached user info
 * and asks UserSession for the pay-password state asynchronously. Results from the security and
 * pay-password screens update their rows in place through result callbacks, without fetching
 * again.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.view.SettingBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;

public class AccountSafeActivity extends BaseActivity {

    /**
     * Last known pay-password state. It stays false until the first status reply arrives, and it
     * changes in refreshPayPwdStatus or after the pay password is set successfully.
     */
    private boolean payPwdSet;
    @BindView(R.id.ll_login_pwd)
    SettingBar tvLogin;
    @BindView(R.id.ll_zhifu)
    SettingBar tvZhifu;
    @BindView(R.id.ll_security)
    SettingBar tv_security;

    /**
     * The callback may arrive after the screen is drawn. Until then the pay row keeps its layout
     * default and payPwdSet stays false.
     */
    private void refreshPayPwdStatus() {
        UserSession
                .getInstance()
                .checkPayPassword(mContext,
                false,
                isSet -> {
                    payPwdSet = isSet;
                    if (isSet) {
                        tvZhifu.setRightText("已设置");
                    } else {
                        tvZhifu.setRightText("未设置");
                    }
                });
    }

    @Override
    protected void initData() {
        String isSafetySet = UserSession.getInstance().getUserInfo().getIs_safety_set();
        // Only the exact string "1" counts as set, so null, "", "0" or "2" all show the unset
        // label.
        if (TextUtils.isEmpty(isSafetySet)) {
            tv_security.setRightText("未设置");
        } else {
            tv_security.setRightText("1".equals(isSafetySet) ? "已设置" : "未设置");
        }
        refreshPayPwdStatus();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_account_safe);
        setTitle(R.string.account_safe);
    }

    @OnClick({R.id.ll_account_safe_account, R.id.ll_account_safe_authen, R.id.ll_login_pwd, R.id.ll_security, R.id.ll_zhifu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_account_safe_account:
                intent = new Intent(mContext, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_safe_authen:
                intent = new Intent(mContext, AuthenCenterActivity.class);
                startActivity(intent);
                break;
            // Login and pay passwords share ForgetPWDActivity and differ in the arguments passed
            // to createIntent.
            case R.id.ll_login_pwd:
                intent = ForgetPWDActivity.createIntent(mContext, 0, true);
                startActivity(intent);
                break;
            case R.id.ll_security:
                // Success only relabels the row. The cached user info's is_safety_set is not
                // changed here, so a later initData reads the old flag.
                startActivityForResult(SecurityActivity.class, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        tv_security.setRightText("已设置");
                    }
                });
                break;
            case R.id.ll_zhifu:
                // Passes the last known payPwdSet, so a tap before the status reply arrives passes
                // false.
                intent = ForgetPWDActivity.createIntent(mContext, 1, payPwdSet);
                startActivityForResult(intent, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        payPwdSet = true;
                        tvZhifu.setRightText("已设置");
                    }
                });
                break;
        }
    }
}
