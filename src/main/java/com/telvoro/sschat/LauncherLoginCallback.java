/*
 * Receives a Hyphenate EMCallBack result for LauncherActivity. Success and error both hide the
 * loading dialog and restart the app, so the outcome is not told apart.
 */
package com.telvoro.sschat;

import com.hyphenate.EMCallBack;

class LauncherLoginCallback implements EMCallBack {
    final LauncherActivity launcherActivity;

    LauncherLoginCallback(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void onSuccess() {
        launcherActivity.dismissLoadingDialog();
        launcherActivity.restartApp();
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
        launcherActivity.dismissLoadingDialog();
        launcherActivity.restartApp();
    }
}
