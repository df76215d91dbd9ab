/*
 * Decides where the app goes at launch. It reads the stored user record with id 1. With a token
 * and a record younger than the 15-day window, it opens the main screen at once. With a token but
 * an older record, or on a signFailed launch, it first shows a splash ad whose completion callback
 * calls routeByLogin. Without a token it opens LauncherActivity. Both goToMain and goToLauncher
 * pass checkDevice first, which on an emulator shows a non-cancelable dialog instead of
 * navigating.
 */
package com.telvoro.talkmoney;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.view.dialog.RxDialogSure;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import me.jessyan.autosize.AutoSizeCompat;

import org.litepal.LitePal;

import unnamed.AdManager;
import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.NumberParser;

public class SplashActivity extends BaseActivity {
    /**
     * Loaded in onCreate from LitePal row 1 and read again by routeByLogin after the ad, so it
     * must be set before the ad callback can fire.
     */
    private UserInfoBean userInfo;

    /**
     * 检测设备是否为模拟器，是模拟器则弹窗提示并返回false
     */
    private boolean checkDevice() {
        if (DensityUtil.isEmulator(this)) {
            final RxDialogSure dialog = new RxDialogSure(this);
            dialog.setContent("检测到您的设备为模拟器，模拟器不能使用全部功能，请使用手机重试");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setSureListener(view -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
            return false;
        }else {
            return true;
        }
    }

    private void routeByLogin(){
        // A launch with signFailed=true returns its own intent to the caller as an OK result and
        // closes without navigating anywhere.
        if (getIntent().getBooleanExtra("signFailed",false)){
            setResult(RESULT_OK,getIntent());
            finish();
        }else if (userInfo==null||TextUtils.isEmpty(userInfo.getToken())){
            goToLauncher();
        }else {
            goToMain();
        }
    }

    @Override
    public Resources getResources() {
        // AutoSize's global density conversion is applied on every resource lookup, before the
        // resources are handed out.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A launch that only brought an existing task to the front finishes here, so none of the
        // routing below runs again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //系统版本5.0以上支持
        if (Build.VERSION.SDK_INT>=21){
            Window window=getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this,R.color.white));//设置navigationbar颜色
        }
        userInfo= LitePal.find(UserInfoBean.class,1);
        // A missing record or an empty token skips the age check and goes straight to the login
        // screen.
        if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getToken())){
            //1296000000 是15天的毫秒数，保存userinfo未超过15天则直接跳转，否则先展示广告
            if (!getIntent().getBooleanExtra("signFailed",false)&&userInfo!=null&&!TextUtils.isEmpty(userInfo.getCreate_time())
                    &&System.currentTimeMillis()-NumberParser.parseLong(userInfo.getCreate_time())*1000L<1296000000L){
                if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getToken())){
                    goToMain();
                }else {
                    goToLauncher();
                }
            }else {
                // The ad path decides the destination only after the ad finishes, through
                // routeByLogin.
                AdManager.getInstance().showSplashAd(mContext, findViewById(R.id.flContainer), ()->routeByLogin());
            }
        }else {
            goToLauncher();
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    @Override
    protected void initData() {
    }
    @Override
    public void onBackPressed() {
        //back键不退出activity
    }
    /**
     * 跳转到首页
     */
    public void goToMain() {
        // Navigation and finish happen only when checkDevice passes; on an emulator the activity
        // stays until the dialog's button finishes it.
        if (checkDevice()) {
            ActivityNavigator.openMain(this);
            finish();
        }
    }


    /**
     * 跳转到登录
     */
    public void goToLauncher() {
        // Same emulator gate as goToMain, so no path leaves the splash on an emulator.
        if (checkDevice()) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
