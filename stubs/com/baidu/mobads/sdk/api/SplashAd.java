// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: a splash ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class SplashAd {
    public interface SplashAdListener {
        void onADLoaded();

        void onAdFailed(String message);

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();
    }

    private SplashAdListener listener;

    public SplashAd(Context context, String posId, RequestParameters parameters, SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this never fetches a splash; onAdFailed is posted to the main thread
     * instead.
     */
    public void load() {
        SplashAdListener l = listener;
        if (l != null) NoFill.post(() -> l.onAdFailed(NoFill.message()));
    }

    public void loadBiddingAd(String bidToken) {
        load();
    }

    public void destroy() {
        listener = null;
    }
}
