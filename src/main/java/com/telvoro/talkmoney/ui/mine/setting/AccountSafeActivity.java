/*
 * Shows whether the login, payment and security settings are configured, and sends each row to the
 * screen that changes it. initData paints defaults from the cached user, then loadSafetyStatus
 * asks UserManager for the payment state and updates zhifuSet and its label. Screens that report
 * back are started through RxActivityResult. A RESULT_OK result switches the matching label to the
 * set text without querying again.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.talkmoney.user.ui.ForgetPWDActivity;

import rx_activity_result2.RxActivityResult;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login_pwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.tv_security)
    TextView tv_security;
    @BindView(R.id.ll_zhifu)
    LinearLayout llZhifu;
    /**
     * Last known zhifu state, from checkSafetySet or a successful set. It is false until that callback runs, and is then passed as
     * the is_modify extra for the zhifu entry.
     */
    private boolean zhifuSet;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 加载安全状态
     */
    private void loadSafetyStatus() {
        // The callback may run after initData returns, so tvZhifu shows the unset default until
        // then. A result of true means set.
        UserManager.getInstance().checkSafetySet(mContext, false, result -> {
            zhifuSet = result;
            if(result) tvZhifu.setText("已设置");
            else tvZhifu.setText("未设置");
        });
    }

    @Override
    protected void initData() {
        // This default stays on screen until the callback from loadSafetyStatus arrives.
        tvZhifu.setText("未设置");
        String is_safety_set = RentApp.getUserInfo().getIs_safety_set();
        if (TextUtils.isEmpty(is_safety_set)) {
            tv_security.setText("未设置");
        }else {
            // Only the exact value "1" counts as set. Null, empty or any other value, such as "0",
            // shows the unset label.
            tv_security.setText( is_safety_set.equals("1") ? "已设置" : "未设置");
        }

        loadSafetyStatus();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_account_safe);
        setTitle(R.string.account_safe);
    }

    @OnClick({R.id.ll_login_pwd, R.id.ll_zhifu, R.id.ll_security, R.id.ll_account_safe_authen,R.id.ll_account_safe_account})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_account_safe_authen:
                intent = new Intent(mContext, AuthenCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_security:
                Intent intenta= new Intent(mContext, SecurityActivity.class);
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(intenta)
                        .subscribe(activityResult -> {
                            // Any result other than RESULT_OK leaves the label as it was.
                            if (activityResult.resultCode() == RESULT_OK) {//刷新设置状态
                               tv_security.setText("已设置");
                            }
                        }));
                break;
            case R.id.ll_login_pwd:
                intent = new Intent(this, ForgetPWDActivity.class);
                // The login password screen always opens in modify mode, unlike the payment entry,
                // whose mode follows zhifuSet.
                intent.putExtra("is_modify", true);
                startActivity(intent);
                break;
            case R.id.ll_zhifu:
                intent = new Intent(this, ForgetPWDActivity.class);
                intent.putExtra("is_zhifu", true);
                intent.putExtra("is_modify", zhifuSet);
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(intent)
                        .subscribe(activityResult -> {
                            if (activityResult.resultCode() == RESULT_OK) {//刷新设置状态
                                // Setting the flag here means the next tap opens the payment
                                // screen in modify mode, even if loadSafetyStatus has not answered
                                // yet.
                                zhifuSet = true;
                                tvZhifu.setText("已设置");
                            }
                        }));
                break;
            case R.id.ll_account_safe_account:
                intent = new Intent(mContext, AccountActivity.class);
                startActivity(intent);
                break;
        }
    }
}
