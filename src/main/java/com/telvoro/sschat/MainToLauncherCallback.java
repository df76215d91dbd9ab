/*
 * Moves from MainActivity to LauncherActivity once an EMCallBack result arrives, and success and
 * error do the same work. Each hides the loading dialog, closes and clears tokenErrorDialog,
 * starts LauncherActivity in a new task, then calls AppHolder's finishActivity with
 * LauncherActivity.
 */
package com.telvoro.sschat;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.EMCallBack;

import unnamed.AppHolder;

class MainToLauncherCallback implements EMCallBack {
    final MainActivity mainActivity;
    /**
     * Context for the launch Intent. The start call itself goes through mainActivity.
     */
    final Activity activity;

    MainToLauncherCallback(MainActivity mainActivity, Activity activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        mainActivity.dismissLoadingDialog();
        // No null check here, so tokenErrorDialog must be set before either callback fires.
        mainActivity.tokenErrorDialog.dismiss();
        mainActivity.tokenErrorDialog = null;
        mainActivity.startActivity(new Intent(activity, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHolder.get().finishActivity(LauncherActivity.class);
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
        mainActivity.dismissLoadingDialog();
        mainActivity.tokenErrorDialog.dismiss();
        mainActivity.tokenErrorDialog = null;
        mainActivity.startActivity(new Intent(activity, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHolder.get().finishActivity(LauncherActivity.class);
    }
}
