/*
 * Bridges the sign-in ad to the check-in: when the ad loads it plays it and calls grantVideoReward
 * on close, and a load failure grants directly.
 */
package com.telvoro.sschat.ui.mine;

import unnamed.AdCallbacks;

class SignVideoAdCallback implements AdCallbacks.AdCloseCallback {
    final SignActivity activity;

    SignVideoAdCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoadingDialog();
        AdCallbacks.getInstance().showVideo(activity.mContext, new AdCallbacks.AdCloseCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onAdClose() {
                activity.grantVideoReward();
            }
        });
    }

    /**
     * A failed ad still submits the check-in.
     */
    @Override
    public void onFail() {
        activity.dismissLoadingDialog();
        activity.grantVideoReward();

    }

    @Override
    public void onAdClose() {
        activity.dismissLoadingDialog();

    }
}
