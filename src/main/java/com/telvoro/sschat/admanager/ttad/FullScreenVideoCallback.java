/*
 * Receives the result of a full-screen video request started by TTAdManager. On load it attaches a
 * FullScreenVideoInteractionListener, and once the ad is cached it shows the ad on the stored
 * activity. That listener reads the callback field, so the caller's AdCloseCallback hears about a
 * close both when loading fails and when the shown ad is dismissed.
 */
package com.telvoro.sschat.admanager.ttad;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import timber.log.Timber;
import unnamed.AdCallbacks;

class FullScreenVideoCallback implements TTAdNative.FullScreenVideoAdListener {

    final AdCallbacks.AdCloseCallback callback;
    final AppCompatActivity activity;

    FullScreenVideoCallback(TTAdManager owner, AdCallbacks.AdCloseCallback callback, AppCompatActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }


    @Override
    public void onError(int code, String message) {
        Timber.d("Callback --> onError: " + code + ", " + message);
        // A load failure also reports a close, so a caller that only waits for onAdClose still
        // moves on. The callback may be null, in which case nothing is reported.
        if (callback != null) {
            callback.onError(message);
            callback.onAdClose();
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        Timber.d("Callback --> onFullScreenVideoAdLoad");
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
    }

    @Override
    public void onFullScreenVideoCached() {}

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Timber.d("Callback --> onFullScreenVideoCached");
        // Only this cache overload shows the ad, on the activity passed to
        // TTAdManager.loadFullScreenVideoAd; the overload without the ad does nothing.
        ad.showFullScreenVideoAd(activity);
    }
}
