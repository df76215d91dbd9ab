/*
 * Counts interstitial ad exposures per platform key in one shared in-memory map and logs the
 * running total on each exposure. Because the map is never saved, the counts start again at zero
 * with each new process.
 */
package com.telvoro.sschat.admanager.suyiad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import timber.log.Timber;

/**
 * Keeps count of the interstitials shown, per platform, for the log.
 */
public class SuyiAdHelper {
    /**
     * Built eagerly as a single static instance, so every caller adds to the same counts.
     */
    private static final SuyiAdHelper instance = new SuyiAdHelper();
    /**
     * Keyed by the platform string. A null platform from the ad info is kept under HashMap's null
     * key.
     */
    private final java.util.Map<String, Integer> exposeCount = new java.util.HashMap<>();

    public static SuyiAdHelper getInstance() {
        return instance;
    }

    public void onInterstitialExpose(ADSuyiInterstitialAdInfo adInfo, Activity activity) {
        // A missing ad info is counted under "unknown", so the call still logs.
        String platform = adInfo == null ? "unknown" : adInfo.getPlatform();
        Integer count = exposeCount.get(platform);
        // The first exposure stores 1, and later ones add one, so a stored 2 becomes 3.
        exposeCount.put(platform, count == null ? 1 : count + 1);
        Timber.d("interstitial %s shown %s times (%s)", platform, exposeCount.get(platform),
                activity == null ? "" : activity.getClass().getSimpleName());
    }
}
