/*
 * Runs the entry screen. On first launch it shows the service-agreement popup, and agreeing stores
 * the privacy flag and initialises the SDKs. The register and login buttons open their screens,
 * and a 3-second long press on the test image opens a hidden unlock dialog that leads to a
 * domain-change dialog. Saving a new domain logs the user out with a RestartCallback. restartApp
 * relaunches SplashActivity after half a second and kills the current process.
 */
package com.telvoro.talkmoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.AppContext;
import com.ImageUrlUtils;
import com.mob.MobSDK;
import com.milelia.ServiceAgreementPopup;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.ui.new_account.InputPhoneActivity;
import com.telvoro.talkmoney.user.ui.new_account.LoginNewActivity;

import rx_activity_result2.RxActivityResult;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.ClickUtils;
import unnamed.LongClickUtil;
import unnamed.ToastUtils;

/**
 * 启动Activity
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.test)
    ImageView test;
    /**
     * Drives the long-press timer and is cleared in onDestroy so pending callbacks do not outlive
     * the activity.
     */
    private Handler handler;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * 重启程序
     *
     * <p>延迟启动SplashActivity，然后结束当前进程</p>
     *
     */
    final void restartApp() {
        AppInitializer.init();
        // Posting to the main looper runs the relaunch on the UI thread whatever thread calls
        // restartApp, 500 ms after AppInitializer.init().
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent = new Intent(mContext, SplashActivity.class);
            // Starts the splash screen in a new task with the activities above it cleared, then
            // kills this process so the next start builds its in-memory state from scratch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Process.killProcess(Process.myPid());
        }, 500L);
    }

    /**
     * 更换域名弹框
     */
    private void showDomainDialog() {
        final RxDialogEditSureCancel domainDialog = new RxDialogEditSureCancel(mContext);
        domainDialog.setTitle("当前域名为：" + ImageUrlUtils.domain + "\n切换域名后将重新启动app\n\n请输入需要切换的域名");
        domainDialog.getEditText().setText(ImageUrlUtils.domain);
        domainDialog.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_URI);

        domainDialog.setSureListener(v -> {
            String domain = domainDialog.getEditText().getText().toString().trim();
            if (!domain.startsWith("http")) {
                ToastUtils.show(mContext, "域名需要https://，请确认 —.—！");
                return;
            }
            // Rejecting an unchanged domain avoids a needless logout and restart.
            if (ImageUrlUtils.domain.equals(domain)) {
                ToastUtils.show(mContext, "域名未变化，请确认 —.—！");
                return;
            }
            ImageUrlUtils.setDomain(domain);
            domainDialog.dismiss();

            // The loading dialog stays up while logout runs, and the callback receives this
            // activity.
            showLoadingDialog("");
            UserManager.get().logout(new RestartCallback(this));
        });

        domainDialog.setCancelListener(v -> domainDialog.dismiss());
        domainDialog.show();
    }

    /**
     * 开发人员解锁弹框，密码正确后打开更换域名弹框
     */
    private void showUnlockDialog() {
        final RxDialogEditSureCancel domainDialog = new RxDialogEditSureCancel(this, false, null);
        domainDialog.setTitle("非开发人员请取消");
        domainDialog.getEditText().setHint("请输入解锁密码");
        // The listener is set on the confirm button directly, so the dialog stays open on empty or
        // wrong input and is dismissed only when the text equals the fixed unlock code.
        domainDialog.getConfirmButton().setOnClickListener(v -> {
            String psw = domainDialog.getEditText().getText().toString();
            if (TextUtils.isEmpty(psw)) {
                ToastUtils.show(mContext, "请输入解锁密码！");
            } else if (psw.equals("301302")) {
                domainDialog.dismiss();
                showDomainDialog();
            } else {
                ToastUtils.show(mContext, "解锁密码错误！");
            }
        });
        domainDialog.getCancelButton().setOnClickListener(v -> domainDialog.dismiss());
        domainDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected void initData() {
        // The flag defaults to false, so the popup appears until the user agrees once.
        boolean isPrivacy = (Boolean) AppConfig.get(mContext, "privacy", Boolean.FALSE);
        if (!isPrivacy) {
            ServiceAgreementPopup popup = new ServiceAgreementPopup(this);
            popup.setOnAgreeListener(v -> {
                // The flag is stored before the SDKs start, so later launches skip the popup, and
                // MobSDK learns of the grant before initialisation.
                AppConfig.put(mContext, "privacy", Boolean.TRUE);
                popup.dismiss();
                MobSDK.submitPolicyGrantResult(true, null);
                AppContext.init(RentApp.getInstance());
                RentApp.initSdks();
            });
            popup.show();
        }
        handler = new Handler();
        // The unlock dialog opens only after the test image is held for 3000 ms.
        LongClickUtil.setLongClick(handler, test, 3000L, view -> {
            showUnlockDialog();
            return true;
        });
    }

    @Override
    public void onBackPressed() {
        // Opens the home screen instead of calling super, so the launcher stays in its task rather
        // than finishing.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.register, R.id.login})
    public void onClick(View view) {
        // Returns early unless ClickUtils.isFastClick(500L) lets the click through.
        if (!ClickUtils.isFastClick(500L)) return;
        switch (view.getId()) {
            case R.id.register:
                // Passes 1 as the mode argument to the phone-input screen.
                startActivity(InputPhoneActivity.newIntent(mContext, 1));
                break;
            case R.id.login:
                // The result is observed through RxActivityResult, and the subscription is handed
                // to addDisposable.
                addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext, LoginNewActivity.class))
                        .subscribe(r -> {
                            // Only a RESULT_OK from the login screen finishes the launcher, so a
                            // cancelled login returns here.
                            if (r.resultCode() == RESULT_OK) finish();
                        }));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending long-press callback before the activity goes away.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
