// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public interface ADSuyiInterstitialAdListener extends ADSuyiAdListener {
    void onAdReceive(ADSuyiInterstitialAdInfo adInfo);

    void onAdExpose(ADSuyiInterstitialAdInfo adInfo);

    void onAdClick(ADSuyiInterstitialAdInfo adInfo);

    void onAdClose(ADSuyiInterstitialAdInfo adInfo);

    void onAdReady(ADSuyiInterstitialAdInfo adInfo);
}
