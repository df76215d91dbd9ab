/*
 * Routes app start from stored login state, either straight to the launcher or main screen, or
 * through a splash ad. Each route passes an emulator check that only blocks once privacy is
 * accepted. forwardNavigation is a static entry point taking the activity. With the "signFailed"
 * extra it returns RESULT_OK to the caller; otherwise it repeats the token check. After the
 * activity has been stopped, every later resume routes to main.
 */
package com.telvoro.sschat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.base.BaseActivity;
import com.view.dialog.RxDialogSure;
import com.telvoro.sschat.user.bean.UserInfoBean;

import org.litepal.LitePal;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.AdCallbacks;
import unnamed.NumberParser;
import unnamed.UserPrefs;

public class SplashActivity extends BaseActivity {
    /**
     * Set in onStop and never reset, so every resume after the first stop calls goToMain.
     */
    private boolean wasStopped;
    private FrameLayout container;
    /**
     * Row id 1 from LitePal, read once in onCreate and reused by forwardNavigation.
     */
    private UserInfoBean userInfo = null;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // do nothing.
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A start that only brought an existing task to front finishes at once without routing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        container = findViewById(R.id.flContainer);
        userInfo = LitePal.find(UserInfoBean.class, 1);
        // Without a stored user row or a stored token, the user goes to the launcher.
        if (userInfo == null || TextUtils.isEmpty(UserPrefs.getToken())) {
            goToLauncher();
        } else {
            boolean signOutFlag = getIntent().getBooleanExtra("signFailed", false);
            // The splash ad is shown unless the account was created less than five days ago
            if (signOutFlag || userInfo == null || TextUtils.isEmpty(userInfo.getCreate_time()) ||
                    ((System.currentTimeMillis() - NumberParser.parseLong(userInfo.getCreate_time()) * 1000L) >= 432000000L)) {
                AdCallbacks.getInstance().prepare(this);
                AdCallbacks.getInstance().show(mContext, container, new SplashCallback(this));
            } else {
                // This branch checks the token on the user row, not the token in UserPrefs.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) goToMain();
                else goToLauncher();
            }
        }
    }

    public void goToMain() {
        if (checkDeviceAllowed()) {
            ActivityNavigator.openMain(this);
            if (container != null) container.removeAllViews();
            finish();
        }
    }

    public static void forwardNavigation(SplashActivity sa) {
        if (sa.getIntent().getBooleanExtra("signFailed", false)) {
            sa.setResult(Activity.RESULT_OK, sa.getIntent());
            sa.finish();
        } else if (sa.userInfo != null && !TextUtils.isEmpty(UserPrefs.getToken())) {
            sa.goToMain();
        } else {
            sa.goToLauncher();
        }
    }

    /**
     * Returns false and shows a dialog that can't be cancelled; its button finishes the splash.
     * Callers skip navigation on false.
     */
    private boolean checkDeviceAllowed() {
        if ((boolean) UserPrefs.getPreference(mContext, "privacy", false) == true && DensityUtil.isEmulator(this)) {
            RxDialogSure rxDialogSure = new RxDialogSure(this);
            rxDialogSure.setContent("检测到您的设备为模拟器，模拟器不能使用全部功能，请使用手机重试");
            rxDialogSure.setCanceledOnTouchOutside(false);
            rxDialogSure.setCancelable(false);
            rxDialogSure.setSureListener(v -> {
                rxDialogSure.dismiss();
                finish();
            });
            rxDialogSure.show();
            return false;
        }
        return true;
    }

    public void goToLauncher() {
        if (checkDeviceAllowed()) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so returning after a stop always routes to main.
        if (wasStopped) goToMain();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }
}
