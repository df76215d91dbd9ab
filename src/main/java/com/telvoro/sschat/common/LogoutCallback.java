package com.telvoro.sschat.common;

import com.hyphenate.EMCallBack;

import unnamed.AppHolder;

/**
 * Ends the re-login prompt's "exit": whatever the logout's outcome, every screen is closed.
 */
class LogoutCallback implements EMCallBack {
    final RentApp app;

    LogoutCallback(RentApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        AppHolder.getInstance().finishAll();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
        AppHolder.getInstance().finishAll();
    }
}
