/*
 * Handles the entry screen for a user with no session: a service-agreement popup, register and
 * login buttons, and a hidden developer path. The popup shows until the "privacy" preference is
 * true, then runs app-wide init. A 3-second long press on the test image opens a code dialog, then
 * a domain dialog. That dialog sets AppUrls.baseUrl and starts a UserSession login with a
 * LauncherLoginCallback. restartApp relaunches SplashActivity in a fresh process. Back sends the
 * user to the home screen.
 */
package com.telvoro.sschat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.AppContext;
import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.milelia.ServiceAgreementPopup;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.sschat.common.RentApp;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.ui.new_account.InputPhoneActivity;
import com.telvoro.sschat.user.ui.new_account.LoginNewActivity;

import unnamed.AppHolder;
import unnamed.LongPressHelper;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class LauncherActivity extends BaseActivity {
    private ImageView tv_test;
    private Handler longPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // The popup returns on every start while "privacy" is false. Agreeing stores true before
        // init, so later starts skip it. Any exception from init is caught and ignored, so the
        // popup closes either way.
        if ((boolean) UserPrefs.getPreference(mContext, "privacy", false) == false) {
            ServiceAgreementPopup serviceAgreementPopup = new ServiceAgreementPopup(this);
            serviceAgreementPopup.setOnAgreeClickListener(view -> {
                UserPrefs.putPreference(mContext, "privacy", true);
                serviceAgreementPopup.dismiss();
                try {
                    com.AppContext.init(RentApp.getContext());
                    RentApp.initApp();
                } catch (Exception e) {
                }
            });
            serviceAgreementPopup.show();
        }
        tv_test = findViewById(R.id.test);
        setOnClickListener(R.id.register, R.id.login);
        // The handler is kept in a field so onDestroy can drop any long-press callbacks still
        // pending on it.
        longPressHandler = new Handler();
        // A 3 second long press opens the developer unlock dialog
        LongPressHelper.attachLongPress(longPressHandler,
                tv_test,
                3000,
                v -> {
                    showUnlockDialog();
                    return true;
                });
    }

    /**
     * Empty input only shows a toast and leaves the dialog open. Only an exact match with the
     * fixed code dismisses it and opens the domain dialog. Any other input shows an error toast.
     */
    private void showUnlockDialog() {
        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(this, false, null);
        dialog.setTitle("非开发人员请取消");
        dialog.getEditText().setHint("请输入解锁密码");
        dialog.getSureView().setOnClickListener(v -> {
            String password = dialog.getEditText().getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(mContext, "请输入解锁密码！");
            } else if (password.equals("301302")) {
                dialog.dismiss();
                showDomainDialog();
            } else {
                ToastUtils.showToast(mContext, "解锁密码错误！");
            }
        });
        dialog.getCancelView().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showDomainDialog() {
        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
        dialog.setTitle("当前域名为：" + AppUrls.baseUrl + "\n切换域名后将重新启动app\n\n请输入需要切换的域名");
        // The field starts with the current base URL, so small edits are easy and an unchanged
        // value is caught below.
        dialog.getEditText().setText(AppUrls.baseUrl);
        dialog.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        dialog.setSureListener(v -> {
            String newUrl = dialog.getEditText().getText().toString().trim();
            if (!newUrl.startsWith("http")) {
                ToastUtils.showToast(mContext, "域名需要https://，请确认 —.—！");
                return;
            }
            if (AppUrls.baseUrl.equals(newUrl)) {
                ToastUtils.showToast(mContext, "域名未变化，请确认 —.—！");
                return;
            }
            // The base URL is replaced before login is called, so the login goes to the new host.
            // The loading dialog is shown first and is left for the callback to handle.
            AppUrls.setBaseUrl(newUrl);
            dialog.dismiss();
            showLoadingDialog("");
            UserSession.getInstance().login(new LauncherLoginCallback(this));
        });
        dialog.setCancelListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                startActivity(InputPhoneActivity.createIntent(mContext, 1));
                break;
            case R.id.login:
                // The launcher finishes only when the login screen returns RESULT_OK; any other
                // result leaves the user here.
                startActivityForResult(LoginNewActivity.class, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts the home screen instead of finishing, so this activity stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removes pending long-press runnables so none fires after the activity is destroyed.
        if (longPressHandler != null) {
            longPressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Clears AppHolder, then waits 500 ms on the main looper. It starts SplashActivity with
     * NEW_TASK and CLEAR_TOP before killing its own process, so the start request is already
     * issued when the process ends.
     */
    final void restartApp() {
        AppHolder.getInstance().clear();
        final Handler restartHandler = new Handler(Looper.getMainLooper());
        restartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }
}
