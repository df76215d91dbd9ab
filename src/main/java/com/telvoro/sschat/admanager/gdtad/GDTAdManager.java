/*
 * Wraps one ad SDK behind a single shared instance that is created lazily. initSdk starts the SDK
 * once per process. loadSplashAd and loadRewardVideoAd each build an ad, store it in a field and
 * fetch it. Their listeners show the ad once loading finishes, and pass close, reward and failure
 * events on to the caller's callbacks. Because the listeners read the fields rather than locals, a
 * new load replaces the previous ad and they act on whichever one was stored last. bindLifecycle
 * ties cleanup to an owner's ON_DESTROY.
 */
package com.telvoro.sschat.admanager.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import timber.log.Timber;

import unnamed.ReportedException;
import unnamed.AdCallbacks;

/**
 * 1、初始化SDK
 * 2、加载并控制开屏广告页的显示/关闭
 * 3、请求并展示一条激励视频广告
 */

public class GDTAdManager implements LifecycleEventObserver {

    /**
     * Created on the first getInstance call and kept for the process, so every caller shares the
     * same ad fields.
     */
    private static GDTAdManager instance;
    UnifiedBannerView bannerView;
    /**
     * Static, so the init guard holds for the whole process rather than per object.
     */
    private static boolean sdkInitialized = false;
    SplashAD splashAd;
    RewardVideoAD rewardVideoAd;
    UnifiedInterstitialAD interstitialAd;

    public static GDTAdManager getInstance() {
        if (instance == null) {
            instance = new GDTAdManager();
        }
        return instance;
    }

    /** 销毁广告 */
    private void destroyAds() {
        // Every field is nulled after release, so a repeated call does nothing and a pending load
        // listener sees null instead of a released ad.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        // Splash and reward ads only drop their references here; no release call is made on them.
        if (splashAd != null) {
            splashAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * Each call adds another observation, and ON_DESTROY from any bound owner clears the shared
     * ads for all callers.
     */
    public void bindLifecycle(LifecycleOwner owner){
        owner.getLifecycle().addObserver(this);
    }

    /**
     * 加载视频激励广告。
     */
    public void loadRewardVideoAd(Activity activity, @NonNull AdCallbacks.AdCloseCallback callback){
        //注意：建议一定要在RewardVideoADListener回调onADLoad方法之后做展示
        rewardVideoAd = new RewardVideoAD(activity, "YOUR_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADClick() {
                Timber.d("激励视频广告被点击");
            }

            @Override
            public void onADClose() {
                Timber.d("激励视频广告关闭");
                callback.onAdClose();
            }

            @Override
            public void onADExpose() {
                Timber.d("激励视频广告曝光");
            }

            @Override
            public void onADLoad() {
                Timber.d("广告加载成功，可在此回调后进行广告展示");
                // The field is read at callback time. If destroyAds ran before loading finished,
                // the field is null and the caller gets the already-shown message instead of a
                // display.
                if (rewardVideoAd != null && !rewardVideoAd.hasShown()) {
                    if (rewardVideoAd.isValid()) {
                        rewardVideoAd.showAD();
                    } else {
                        // Reached when the loaded ad is no longer valid, so nothing is shown and
                        // the caller must retry.
                        callback.onError("视频广告已过期，请稍后重试！");
                    }
                } else {
                    callback.onError("此条广告已经展示过，请稍后重试！");
                }
            }

            @Override
            public void onADShow() {
                Timber.d("激励视频广告页面展示");
            }

            @Override
            public void onError(AdError adError) {
                Timber.d("激励视频广告请求失败" + adError.getErrorCode() + adError.getErrorMsg());
                // The caller is told first, then the code and message go to crash reporting as a
                // caught exception, without throwing.
                callback.onError(adError.getErrorMsg());
                CrashReport.postCatchedException(new ReportedException(
                        "GDTAdManager.loadRewardVideoAd.onError: code = " + adError.getErrorCode()
                                + " msg = " + adError.getErrorMsg()));
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Timber.d("激励视频触发激励");
                callback.onReward();
            }

            @Override
            public void onVideoCached() {
                Timber.d("视频素材缓存成功");
            }

            @Override
            public void onVideoComplete() {
                Timber.d("激励视频播放完毕");
            }
        });
        // Only starts the request; display happens later in onADLoad.
        rewardVideoAd.loadAD();
    }

    /**
     * 初始化SDK。
     * @param context Application or Activity
     */
    public void initSdk(Context context) {
        // For example, a second call with any context only re-checks the flag and leaves the SDK
        // untouched.
        if (!sdkInitialized) {
            Timber.d("GDTAdSDK --> init");
            GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
            sdkInitialized = true;
        }
    }

    /**
     * 加载开屏广告。
     */
    public void loadSplashAd(
            Activity activity, final ViewGroup container, @NonNull AdCallbacks.SplashCallback splashCallback) {
        splashAd = new SplashAD(activity, "YOUR_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADClicked() {
                Timber.d("广告被点击时调用，不代表满足计费条件（如点击时网络异常）");
            }

            @Override
            public void onADDismissed() {
                Timber.d("广告关闭时调用，可能是用户关闭或者展示时间到。此时一般需要跳过开屏的 Activity，进入应用内容页面");
                // The caller decides what follows the splash, typically leaving the splash screen.
                splashCallback.onAdDismissed();
            }

            @Override
            public void onADExposure() {
                Timber.d("广告曝光时回调");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Timber.d("广告加载成功的回调，在fetchAdOnly的情况下，表示广告拉取成功可以显示了。");
                // Shows only into an empty container, so a repeated load into the same view cannot
                // stack a second ad; a null field after destroy also skips display.
                if (splashAd != null && splashAd.isValid() && container.getChildCount() <= 0) {
                    Timber.d("广告加载成功的回调，在fetchAdOnly的情况下showAd");
                    splashAd.showAd(container);
                }
            }

            @Override
            public void onADPresent() {
                Timber.d("广告成功展示时调用，成功展示不等于有效展示（比如广告容器高度不够）");
            }

            @Override
            public void onADTick(long timeLeft) {
                Timber.d("倒计时回调，返回广告还将被展示的剩余时间:" + timeLeft);
            }

            @Override
            public void onNoAD(AdError adError) {
                Timber.d("广告加载失败" + adError.getErrorCode() + adError.getErrorMsg());
                // Failure gives the caller no error details, only the signal to move on.
                splashCallback.onError();
            }
        });
        // Fetches without displaying; display is done by onADLoaded once the ad is ready.
        splashAd.fetchAdOnly();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY does work; resume and stop are logged, and other events fall through
        // unhandled.
        switch (event) {
            case ON_RESUME:
                Timber.d("ON_RESUME...");
                break;
            case ON_STOP:
                Timber.d("ON_STOP...");
                break;
            case ON_DESTROY:
                Timber.d("ON_DESTROY...");
                destroyAds();
                break;
        }
    }

}
