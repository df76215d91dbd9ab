/*
 * Handles an ad's result for SignActivity. Each callback first dismisses the loading dialog. Then
 * onError toasts the message, onSuccess calls requestSign, and onAdClose calls
 * videoPopup.startLookCountdown(60) only when videoGoods.getNum() is even, for example 4 but not
 * 3.
 */
package com.telvoro.sschat.ui.mine;

import com.hjq.toast.ToastUtils;

import unnamed.AdCallbacks;

class SignAdCallback implements AdCallbacks.AdCloseCallback {
    final SignActivity activity;

    SignAdCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String str) {
        this.activity.dismissLoadingDialog();
        ToastUtils.show(str);
    }

    @Override
    public void onSuccess() {
        this.activity.dismissLoadingDialog();
        this.activity.requestSign();
    }

    @Override
    public void onAdClose() {
        this.activity.dismissLoadingDialog();
        if (this.activity.videoGoods.getNum() % 2 == 0) {
            this.activity.videoPopup.startLookCountdown(60);
        }
    }
}
