/*
 * Logs the playback events of a shown full-screen video and forwards only the close event to the
 * AdCloseCallback held by the FullScreenVideoCallback that created it.
 */
package com.telvoro.sschat.admanager.ttad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import timber.log.Timber;

/**
 * 全屏广告交互监听
 */
class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private final FullScreenVideoCallback owner;

    FullScreenVideoInteractionListener(FullScreenVideoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        Timber.d("Callback --> FullVideoAd show");
    }

    @Override
    public void onAdVideoBarClick() {
        Timber.d("Callback --> FullVideoAd bar click");
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdClose() {
        Timber.d("Callback --> FullVideoAd close");
        // The callback is passed through unchanged from the caller of
        // TTAdManager.loadFullScreenVideoAd and can be null. Show, click, complete and skip events
        // are only logged.
        if (owner.callback != null) {
            owner.callback.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        Timber.d("Callback --> FullVideoAd complete");
    }

    @Override
    public void onSkippedVideo() {
        Timber.d("Callback --> FullVideoAd skipped");
    }
}
