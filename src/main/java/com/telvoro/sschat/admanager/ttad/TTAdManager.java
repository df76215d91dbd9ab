/*
 * Loads and shows the app's splash, full-screen video, banner and rewarded video ads through the
 * ad SDK. Each load method builds an AdSlot and gets a TTAdNative for the given activity from
 * TTAdSdkInitializer's manager. It then passes a listener that reports back through the caller's
 * AdCallbacks. The only state shared across calls is the current banner. A new banner load
 * destroys the previous one, and an ON_DESTROY event destroys it too, but only once
 * registerLifecycle has added this manager as an observer.
 */
package com.telvoro.sschat.admanager.ttad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tencent.bugly.crashreport.CrashReport;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;

import java.util.List;

import timber.log.Timber;
import unnamed.DensityUtil;
import unnamed.AdCallbacks;
import unnamed.ReportedException;

/**
 * 穿山甲广告管理器
 */
public class TTAdManager implements LifecycleEventObserver {

    /**
     * Created lazily on the first getInstance call; all callers share this manager and its banner
     * field.
     */
    private static TTAdManager instance;

    /**
     * Holds the last loaded banner. The previous banner is destroyed before this field is replaced
     * on each non-empty banner load.
     */
    private TTNativeExpressAd bannerAd;

    public static TTAdManager getInstance() {
        if (instance == null) {
            instance = new TTAdManager();
        }

        return instance;
    }

    public void registerLifecycle(LifecycleOwner lifecycleOwner) {
        // Observing the owner's lifecycle is what lets onStateChanged destroy the banner when that
        // owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(final Activity activity, final ViewGroup container, @NonNull final AdCallbacks.SplashCallback splashCallback) {
        // Also creates the shared SplashAdHolder on first use, because getInstance builds it
        // lazily.
        SplashAdHolder.getInstance().setEnabled(false);
        int screenWidth = DensityUtil.getScreenWidth(activity);
        //屏幕高度减去 60dp
        int screenHeight = DensityUtil.getScreenHeight(activity)
                - (int) activity.getResources().getDimension(R.dimen.dp_60);
        // The pixel size is passed as the image size and its dp form as the express view size, so
        // both kinds of creative are asked for the same area. For example, with dp_60 resolving to
        // 180 px, a 1920 px tall screen requests 1740 px.
        float dpWidth = DensityUtil.pxToDp(activity, screenWidth);
        float dpHeight = DensityUtil.pxToDp(activity, screenHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();

        // Skip and time-over both end the splash through onFinish, while clicks and shows are only
        // logged. The ad gets this listener only after onSplashAdLoad receives a non-null ad.
        TTSplashAd.AdInteractionListener adInteractionListener = new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Timber.d("onAdClicked");
            }

            @Override
            public void onAdShow(View view, int i) {
                Timber.d("onAdShow");
            }

            @Override
            public void onAdSkip() {
                Timber.d("onAdSkip");
                splashCallback.onFinish();
            }

            @Override
            public void onAdTimeOver() {
                Timber.d("onAdTimeOver");
                splashCallback.onFinish();
            }
        };


        TTAdNative ttAdNative = TTAdSdkInitializer.getAdManager().createAdNative(activity);
        Timber.d("TTAdNative --> loadSplashAd px=" + screenWidth + "x" + screenHeight + "\n"
                + "dp=" + dpWidth + "x" + dpHeight
        );
        // A load error and a timeout both reach the caller as onError, so the caller handles them
        // the same way.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int errCode, String message) {
                Timber.d("onError -- > %s : %s", errCode, message);
                splashCallback.onError();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Timber.d("onTimeout");
                splashCallback.onError();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Timber.d("开屏广告请求成功");
                // A null ad leaves the container untouched and calls neither of the caller's
                // callbacks.
                if (splashAd == null) {
                    return;
                }
                //获取SplashView
                View splashView = splashAd.getSplashView();

                // A missing view, a missing container or a finishing activity all count as
                // failure. On this path the interaction listener below is still attached.
                if (splashView == null || container == null || activity.isFinishing()) {
                    Timber.d("开屏广告请求成功 null");
                    splashCallback.onError();
                } else {
                    // If the container already has a child, that child stays and the load counts
                    // as a failure, so the caller gets onError.
                    if (container.getChildCount() > 0) {
                        splashCallback.onError();
                        return;
                    }


                    Timber.d("开屏广告请求成功 addView");
                    //把SplashView 添加到ViewGroup中
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    // The container now holds only the splash view, and onFinish will come from
                    // the listener when the user skips or the time runs out.
                    container.addView(splashView);
                }

                //设置SplashView的交互监听器
                splashAd.setSplashInteractionListener(adInteractionListener);
            }
        }, 5000);
    }


    public void init(Context context) {
        Timber.d("TTAdSdk --> init");
        // TTAdSdkInitializer skips the SDK call once an earlier initialisation has reported
        // success.
        TTAdSdkInitializer.init(context);
    }

    /**
     * 加载全屏广告
     */
    public void loadFullScreenVideoAd(final AppCompatActivity activity, final AdCallbacks.AdCloseCallback callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULL_SCREEN_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        TTAdNative ttAdNative = TTAdSdkInitializer.getAdManager().createAdNative(activity);
        Timber.d("TTAdNative --> loadInteractionExpressAd");
        // The callback object owns the rest of the flow: it attaches the interaction listener on
        // load and shows the ad on this activity once it is cached.
        ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoCallback(this, callback, activity));
    }

    /**
     * 加载 Banner 广告
     */
    public void loadBannerAd(Activity activity, final ViewGroup container) {
        // Requests a single 320 by 50 dp express banner. The container is not touched until that
        // banner renders.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") //广告位id
                .setAdCount(1)
                .setExpressViewAcceptedSize(320f, 50f)
                .build();

        TTAdNative ttAdNative = TTAdSdkInitializer.getAdManager().createAdNative(activity);
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and the container keeps whatever it showed before.
                Timber.d("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list keeps the current banner and the container as they are.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Destroying the previous banner before replacing the field means this manager
                // holds at most one banner at a time.
                destroyBannerAd();
                bannerAd = ads.get(0);
                //轮播间隔 30s
                bannerAd.setSlideIntervalTime(30 * 1000);
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Timber.d("广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Timber.d("广告展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Timber.d("onRenderFail render fail:" + msg + " code:" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Timber.d("onRenderSuccess :--> %s  %s", width, height);

                        // Views are swapped only on render success, so a render failure leaves the
                        // old content in place.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // The view reaches the container only through onRenderSuccess, so the "load
                // success" line is logged before anything is shown.
                bannerAd.render();

                Timber.d("load success!");
            }


        });
    }

    /**
     * 加载激励广告
     */
    public void loadRewardVideoAd(Activity activity, @NonNull final AdCallbacks.AdCloseCallback callback) {
        // Unlike the full-screen path, the callback is @NonNull, and each listener method below
        // calls it without a null check.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId("YOUR_REWARD_CODE_ID")
                .build();

        TTAdNative ttAdNative = TTAdSdkInitializer.getAdManager().createAdNative(activity);

        Timber.d("TTAdNative --> loadRewardVideoAd");
        // A one-element array is used because anonymous classes can only capture effectively final
        // locals. It is reset on load and set to true by either cache callback.
        final boolean[] rewardCached = {false};
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Timber.d("Callback --> onError: " + code + ", " + message);
                callback.onError(message);
                // Besides notifying the caller, the failure is sent to Bugly as a caught
                // exception.
                CrashReport.postCatchedException(new ReportedException("TTAdManager.loadRewardVideoAd.onError: code = " + code + " msg = " + message));
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Timber.d("Callback --> onRewardVideoAdLoad --> 广告类型："
                        + describeAdType(ad.getRewardVideoAdType()));
                // The listener below is the only path by which close and reward results reach the
                // caller.
                rewardCached[0] = false;

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Timber.d("Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Timber.d("Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Timber.d("Callback --> rewardVideoAd close");
                        // The close is reported whether or not a reward arrived; onRewardVerified
                        // comes separately from onRewardArrived.
                        callback.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        Timber.d("Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Timber.d("Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                        // onRewardVerify only logs its arguments; whether the reward counts is
                        // decided in onRewardArrived.
                        String s = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Timber.d("Callback --> onRewardVerify --> " + s);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // RewardInfo is built from the extras for this log line and for the
                        // failure report below.
                        RewardInfo rewardInfo = new RewardInfo(extraInfo);
                        Timber.d("Callback --> rewardVideoAd has onRewardArrived "
                                + "\n奖励是否有效：" + isRewardValid
                                + "\n奖励类型：" + rewardType
                                + "\n奖励名称：" + rewardInfo.getRewardName()
                                + "\n奖励数量：" + rewardInfo.getRewardAmount()
                                + "\n建议奖励百分比：" + rewardInfo.getProposePercent()
                        );
                        // An invalid reward is sent to the crash reporter with the code and
                        // message from the extras, and the caller gets no callback for it. A valid
                        // reward calls onRewardVerified.
                        if (!isRewardValid) {
                            Timber.d("发送奖励失败 code："+rewardInfo.getErrorCode()+"\n msg："+rewardInfo.getErrorMsg());
                            CrashReport.postCatchedException(new ReportedException("TTAdManager.loadRewardVideoAd.onReward 发送奖励失败 code："+rewardInfo.getErrorCode()+"\n msg："+rewardInfo.getErrorMsg()));
                        } else {
                            callback.onRewardVerified();
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        Timber.d("Callback --> rewardVideoAd has onSkippedVideo");
                    }

                });
            }

            @Override
            public void onRewardVideoCached() {
                Timber.d("Callback --> onRewardVideoCached");
                // This overload carries no ad, so it only marks the cache state; showing happens
                // in the overload below.
                rewardCached[0] = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Timber.d("Callback --> onRewardVideoCached");
                rewardCached[0] = true;
                //展示广告
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

            }
        });
    }

    /**
     * Banner 广告销毁
     */
    private void destroyBannerAd() {
        // Does nothing before the first banner has loaded.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * 广告类型描述
     *
     * @param type 广告类型
     */
    private String describeAdType(int type) {
        // Maps the reward ad type codes 0 to 3 to Chinese labels for logging. Any other value gets
        // the unknown label, and every label ends with the raw number.
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;

            case 1:
                return "Playable激励视频，type=" + type;

            case 2:
                return "纯Playable，type=" + type;

            case 3:
                return "直播流，type=" + type;

            default:
                return "未知类型+type=" + type;
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // 生命周期相关
        switch (event) {
            case ON_RESUME:
                Timber.d("ON_RESUME...");
                break;

            case ON_STOP:
                Timber.d("ON_STOP...");
                break;

            case ON_DESTROY:
                Timber.d("ON_DESTROY...");
                destroyBannerAd();
                break;

            default:
                break;
        }
    }

}
