/*
 * Receives the result of ad SDK initialization. Success marks the manager as initialized, so later
 * initSdk calls return at once. Any other failure is reported to Bugly and retried after three
 * seconds on the main thread.
 */
package com.telvoro.sschat.admanager.suyiad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.zalretro.adsuyi.listener.ADSuyiInitListener;

import com.tencent.bugly.crashreport.CrashReport;
import com.telvoro.sschat.singleton.UserSession;

import timber.log.Timber;
import unnamed.ReportedException;

class InitListener implements ADSuyiInitListener {


    final SuyiAdManager manager;
    final Context context;

    InitListener(SuyiAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        SuyiAdManager.sdkInitialized = true;
        Timber.d("ADSuyiSdk --> init  onSuccess");
    }

    @Override
    public void onFailed(String error) {
        Timber.d("ADSuyiSdk --> init  onFailed:%s", error);
        //init config 相关的失败不上报也不重试
        if (!TextUtils.isEmpty(error) && error.contains("init config")) {
            return;
        }
        String phone;
        // The report starts with the logged-in user's mobile number, or with noLogin_ when there
        // is no user info.
        phone = UserSession.getInstance().getUserInfo() == null ? "noLogin_" :
                UserSession.getInstance().getUserInfo().getMobile();
        CrashReport.postCatchedException(new ReportedException(phone + "ADSuyiSdk.init.onFailed:" + error));
        // The retry calls initSdk again, so retries continue until onSuccess runs or a failure
        // message mentions init config, with no cap on attempts.
        new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(this), 3000);
    }
}
