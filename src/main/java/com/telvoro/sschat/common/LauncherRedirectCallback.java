/*
 * Chat-SDK callback that sends the user back to the launcher whatever the outcome. On both success
 * and error it dismisses and clears the app's progress dialog, starts LauncherActivity, and asks
 * the app holder to finish every other activity. Progress updates are ignored.
 */
package com.telvoro.sschat.common;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.telvoro.sschat.LauncherActivity;

import unnamed.AppHolder;

class LauncherRedirectCallback implements EMCallBack {

    final RentApp app;

    LauncherRedirectCallback(RentApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        // The dialog is cleared after dismissing, so a second callback will not dismiss it again.
        if (app.progressDialog != null && app.progressDialog.isShowing()) {
            app.progressDialog.dismiss();
            app.progressDialog = null;
        }
        // 重新启动LauncherActivity
        app.startActivity(new Intent(RentApp.getContext(), LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The launcher is started first and only then are the other activities finished, so one
        // LauncherActivity stays open; the intent carries FLAG_ACTIVITY_NEW_TASK because it is
        // started from app rather than from an activity.
        AppHolder.getInstance().finishAllExcept(LauncherActivity.class);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
        if (app.progressDialog != null && app.progressDialog.isShowing()) {
            app.progressDialog.dismiss();
            app.progressDialog = null;
        }
        // 重新启动LauncherActivity
        app.startActivity(new Intent(RentApp.getContext(), LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHolder.getInstance().finishAllExcept(LauncherActivity.class);
    }
}
