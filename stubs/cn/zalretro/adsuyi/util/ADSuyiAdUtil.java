// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: helpers around ads and filled ads.
package cn.zalretro.adsuyi.util;

import android.app.Activity;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {
    public static boolean isReleased(i<?> ad) {
        return ad == null || ad.isReleased();
    }

    public static boolean adInfoIsRelease(ADSuyiAdInfo adInfo) {
        return adInfo == null || adInfo.isReleased();
    }

    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
        if (activity != null && !activity.isFinishing() && !adInfoIsRelease(adInfo)) adInfo.show(activity);
    }

    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
        if (activity != null && !activity.isFinishing() && !adInfoIsRelease(adInfo)) adInfo.show(activity);
    }
}
