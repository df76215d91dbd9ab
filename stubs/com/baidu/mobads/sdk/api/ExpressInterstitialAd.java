// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: an interstitial.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class ExpressInterstitialAd {
    public interface ExpressInterstitialListener {
        void onADLoaded();

        void onNoAd(int code, String message);

        void onADExposed();

        void onAdClick();

        void onAdClose();
    }

    private ExpressInterstitialListener listener;
    private boolean dialogFrame;

    public ExpressInterstitialAd(Context context, String posId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }

    /**
     * Unlike the SDK, this never requests an ad: onNoAd is posted to the main thread, and with no
     * listener set nothing happens.
     */
    public void load() {
        ExpressInterstitialListener l = listener;
        if (l != null) NoFill.post(() -> l.onNoAd(NoFill.CODE, NoFill.message()));
    }

    public void loadBiddingAd(String bidToken) {
        load();
    }
}
