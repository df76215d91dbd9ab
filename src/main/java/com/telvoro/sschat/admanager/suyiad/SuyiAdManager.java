/*
 * Shared entry point that initializes the ad SDK and loads native, rewarded video, interstitial
 * and banner ads, reporting results through the app's callbacks. Each load method builds its own
 * ad object and anonymous listener. Only the banner is kept in a field: it is released before the
 * next banner loads and when an observed lifecycle owner is destroyed. The static platform fields
 * limit which platform each ad type may use, and sdkInitialized, set by InitListener, makes
 * initSdk do nothing once the SDK is up.
 */
package com.telvoro.sschat.admanager.suyiad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.tencent.bugly.crashreport.CrashReport;
import com.telvoro.sschat.entity.news.NativeAdSampleData;

import java.util.List;

import timber.log.Timber;
import unnamed.ReportedException;
import unnamed.SuyiAdCallbacks.AdCloseCallback;
import unnamed.SuyiAdCallbacks.NativeAdCallback;

public class SuyiAdManager implements LifecycleEventObserver {

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static SuyiAdManager instance;
    static boolean sdkInitialized;
    /**
     * Passed to setAutoRefreshInterval on each banner load, so a change takes effect only on later
     * loads.
     */
    public static int bannerRefreshInterval = 60;
    /**
     * The three platform fields are passed to setOnlySupportPlatform for banner, interstitial and
     * reward ads. The native ad always passes null instead.
     */
    public static String bannerPlatform;
    public static String interstitialPlatform;
    public static String rewardPlatform;
    public static int nativeAdCount = 3;
    /**
     * At most one banner is held here. Starting a new banner load or destroying an observed owner
     * releases it.
     */
    ADSuyiBannerAd bannerAd;

    private void releaseBanner() {
        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }
    }

    public static SuyiAdManager getInstance() {
        if (instance == null)
            instance = new SuyiAdManager();
        return instance;
    }

    /**
     * Mixes the received ads into the caller's own list object, then hands that same list to
     * onAdLoaded. On failure the list is returned unchanged, so the caller still gets its content.
     */
    public void loadNativeAd(Activity activity, List<NativeAdSampleData> sampleData, NativeAdCallback callback){
        final List<NativeAdSampleData> dataList = sampleData;
        final NativeAdCallback callbackReal = callback;
        // 1.设置广告宽
        int adWidth = activity.getResources().getDisplayMetrics().widthPixels;

        ADSuyiNativeAd nativeAd = new ADSuyiNativeAd(activity);
        // The ad size uses the full screen width in pixels with a height of 0.
        nativeAd.setLocalExtraParams(new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(adWidth, 0))
                .build());
        nativeAd.setOnlySupportPlatform(null);
        nativeAd.setListener(new ADSuyiNativeAdListener() {

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adList) {
                // Each ad goes in at position i*6 of the list as it grows, or is appended once
                // that position passes the end. Example with 10 items and 3 ads: the ad at i=0
                // goes in at 0 (size 11), i=1 at 6 (size 12), and i=2 has index 12, which equals
                // the size, so it is appended (size 13).
                for (int i = 0; i < adList.size(); i++) {
                    //每6条显示一条广告
                    int index = i*6;
                    ADSuyiNativeAdInfo adInfo = adList.get(i);
                    if (index >= dataList.size()) {
                        dataList.add(new NativeAdSampleData(adInfo));
                    } else {
                        dataList.add(index, new NativeAdSampleData(adInfo));
                    }
                }
                callbackReal.onAdLoaded(dataList);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                callbackReal.onAdLoaded(dataList);
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiError) {
                Timber.d("onRenderFailed: " + adSuyiError.toString());
                callbackReal.onAdClose(adSuyiNativeAdInfo);
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                callbackReal.onAdClose(adInfo);
            }
        });
        nativeAd.loadAd("YOUR_NATIVE_AD_POS_ID", nativeAdCount);
    }

    /**
     * Shows the rewarded video as soon as it arrives. onComplete fires on the reward callback, or
     * on close when no reward came and more than 15 seconds have passed since this method started
     * loading. onAdClose follows every close.
     */
    public void loadRewardVodAd(Activity activity, String posId, @NonNull AdCloseCallback adCloseCallback){
        // The flag is a one-element array so the anonymous listener can change it.
        boolean[] hasReward = new boolean[]{false};
        i<ADSuyiRewardVodAdListener> adBase = new ADSuyiRewardVodAd(activity);
        adBase.setOnlySupportPlatform(rewardPlatform);
        long loadAdTime = System.currentTimeMillis();
        adBase.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                Timber.d("onAdReceive...%s", adInfo.getPlatform());
                ADSuyiAdUtil.showRewardVodAdConvenient(activity, adInfo);
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
                Timber.d("onAdExpose...");
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Timber.d("onReward...");
                // Setting the flag before onComplete keeps onAdClose from calling onComplete a
                // second time.
                hasReward[0] = true;
                adCloseCallback.onComplete();
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
                Timber.d("onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
                Timber.d("onVideoComplete...");
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
                Timber.d("onVideoError..." + error.toString());
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // A null error produces no callback, so the caller hears nothing in that case.
                if (error != null){
                    Timber.d("onAdFailed----->" + error.toString());
                    adCloseCallback.onAdFailed("获取广告失败，请稍后重试");
                    CrashReport.postCatchedException(new ReportedException(error.toString()));
                }

            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
                Timber.d("onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {
                Timber.d("onAdClose...");
                //未收到奖励回调时，加载超过15秒后关闭也视为完成
                if (!hasReward[0]) {
                    long current = System.currentTimeMillis();
                    // The time is measured from the loadAd call, not from exposure. With no
                    // reward, a close 20000 ms after loading calls onComplete and then onAdClose,
                    // while a close at 10000 ms calls only onAdClose.
                    if (current - loadAdTime > 15000) {
                        adCloseCallback.onComplete();
                    }
                }
                adCloseCallback.onAdClose();
            }
        });
        adBase.loadAd(posId);
    }

    /**
     * Returns at once after a successful init. Otherwise it starts SDK init, and InitListener
     * retries it on failure.
     */
    public void initSdk(Context context){
        if (sdkInitialized) return;
        Timber.d("ADSuyiSdk --> init");
        // OAID use is turned off only when the device brand is exactly motorola, and
        // filterThirdQuestion is set only above API level 22.
        ADSuyiSdk.getInstance().init(context,
                new ADSuyiInitConfig.Builder()
                        .appId("YOUR_ADSUYI_APP_ID")
                        .debug(false)
                        .isCanUseOaid(!"motorola".equals(Build.BRAND))
                        .filterThirdQuestion(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                        .build(), new InitListener(this, context));
    }

    /**
     * The interstitial calls onComplete when the ad is ready, just before showing it. Both a load
     * failure and a close call onAdClose, and a null callback is skipped in every case.
     */
    public void loadInterstitialAd(AppCompatActivity activity, AdCloseCallback callback){
        i<ADSuyiInterstitialAdListener> interstitialAd = new ADSuyiInterstitialAd(activity);
        interstitialAd.setOnlySupportPlatform(interstitialPlatform);
        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {

            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
                Timber.d("onAdReceive...%s", adInfo.getPlatform());
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
                Timber.d("onAdExpose...%s", adInfo.getPlatform());
                SuyiAdHelper.getInstance().onInterstitialExpose(adInfo, activity);
            }

            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
                Timber.d("onAdReady...%s", adInfo.getPlatform());
                if (callback != null){
                    callback.onComplete();
                }
                ADSuyiAdUtil.showInterstitialAdConvenient(activity,adInfo);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null){
                    Timber.d("onAdFailed..." + error.toString());
                } else {
                    Timber.d("onAdFailed...");
                }
                if (callback != null){
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {
                Timber.d("onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {
                Timber.d("onAdClose...");
                if (callback != null){
                    callback.onAdClose();
                }
            }
        });
        interstitialAd.loadAd("YOUR_INTERSTITIAL_AD_POS_ID");
    }

    /**
     * Only ON_DESTROY does work here, releasing the shared banner; the other listed events are
     * just logged.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                Timber.d("ON_RESUME...");
                break;
            case ON_STOP:
                Timber.d("ON_STOP...");
                break;
            case ON_DESTROY:
                Timber.d("ON_DESTROY...");
                releaseBanner();
                break;
        }
    }

    /**
     * Because the banner field is shared, destroying any observed owner releases whichever banner
     * is current at that time.
     */
    public void observeLifecycle(LifecycleOwner lifecycleOwner){
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void loadBannerAd(Activity activity, ViewGroup adContainer, String bannerPosId){
        // The previous banner is released first, so only one banner stays alive and
        // auto-refreshes.
        releaseBanner();
        bannerAd = new ADSuyiBannerAd(activity,adContainer);
        bannerAd.setAutoRefreshInterval(bannerRefreshInterval);
        bannerAd.setOnlySupportPlatform(bannerPlatform);
        bannerAd.setListener(new ADSuyiBannerAdListener() {

            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                Timber.d("onAdReceive...%s", adInfo.getPlatform());
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                Timber.d( "onAdExpose...%s", adInfo.getPlatform());
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                Timber.d( "onAdClose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                Timber.d( "onAdClick...");
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null){
                    Timber.d( "onAdFailed..." + error.toString());
                }
            }
        });
        bannerAd.loadAd(bannerPosId);
    }
}
