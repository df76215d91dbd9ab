// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: a reward video (never filled, so no reward is given).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onRewardVerify(boolean verified);

        void onPlayCompletion();

        void onAdClose(float playScale);
    }

    private final RewardVideoAdListener listener;
    private boolean showDialogOnSkip, useRewardCountdown;
    private int downloadAppConfirmPolicy;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setShowDialogOnSkip(boolean b) {
        showDialogOnSkip = b;
    }

    public void setUseRewardCountdown(boolean b) {
        useRewardCountdown = b;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    /**
     * Unlike the SDK, no ad is fetched: onAdFailed is posted to the main thread, so onRewardVerify
     * never fires.
     */
    public void load() {
        if (listener != null) NoFill.post(() -> listener.onAdFailed(NoFill.message()));
    }

    public void loadBiddingAd(String bidToken) {
        load();
    }
}
