/*
 * Finishes a logout started from MySettingActivity. Whether the SDK reports success or an error,
 * it hides the loading dialog, opens the splash screen and asks AppHolder to finish every other
 * screen, so the user leaves the settings in both cases.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.telvoro.sschat.SplashActivity;

import unnamed.AppHolder;

class LogoutCallback implements EMCallBack {

    final MySettingActivity activity;

    LogoutCallback(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog();
        activity.startActivity(new Intent(activity.mContext, SplashActivity.class));
        AppHolder.getInstance().finishAllExcept(SplashActivity.class);
    }

    @Override
    public void onError(int i, String s) {
        activity.dismissLoadingDialog();
        activity.startActivity(new Intent(activity.mContext, SplashActivity.class));
        AppHolder.getInstance().finishAllExcept(SplashActivity.class);
    }

    /**
     * Progress reports are ignored; only the final result moves the user on.
     */
    @Override
    public void onProgress(int i, String s) {
    }
}
