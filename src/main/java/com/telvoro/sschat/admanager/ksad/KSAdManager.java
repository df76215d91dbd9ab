/*
 * Initializes the KsAdSDK and loads and shows splash, rewarded-video and interstitial ads, passing
 * their outcomes to the caller's AdCallbacks. init starts the SDK only while the static
 * initialized flag is false. A failed init is posted to CrashReport and tried again on the main
 * thread three seconds later, and only a successful init sets the flag. Each show method builds a
 * KsScene for a fixed position ID and hands a listener to the SDK load manager. That listener
 * shows the first returned ad and attaches an interaction listener that turns dismiss, skip,
 * reward and error events into callback calls.
 */
package com.telvoro.sschat.admanager.ksad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.telvoro.sschat.singleton.UserSession;

import java.util.List;

import timber.log.Timber;
import unnamed.AdCallbacks;
import unnamed.ReportedException;

/**
 * 快手广告管理
 */
public class KSAdManager implements LifecycleEventObserver {
    /**
     * Shared manager, created by the first getInstance call and returned unchanged by every later
     * call.
     */
    private static KSAdManager instance;

    public static KSAdManager getInstance() {
        if (instance == null) {
            instance = new KSAdManager();
        }
        return instance;
    }

    /**
     * Registers this manager so onStateChanged receives the owner's lifecycle events, and
     * ON_DESTROY then leads to release.
     */
    public void observe(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * Set to true only by InitCallback.onSuccess and never reset. While it is false, every init
     * call starts a new SDK init, which is what lets InitRetry re-run initialization after a
     * failure.
     */
    static boolean initialized = false;//快手广告是否初始化

    /**
     * 初始化快手广告
     *
     * @param context Context
     */
    public void init(Context context) {
        // The flag changes only inside the SDK callback, so a second init call made before that
        // callback arrives starts another KsAdSDK.init.
        if (!initialized) {
            Timber.d("KsAdSDK --> init");
            SdkConfig.Builder builder = new SdkConfig.Builder()
                    .appId("YOUR_KSAD_APP_ID")
                    .appName("随时聊")
                    .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                    .showNotification(true);// 是否显示广告内下载信息通知栏
            // The shared controller is enabled here, so its permission checks return the base
            // KsCustomController answers instead of false.
            SdkCustomController controller = SdkCustomController.getInstance().setEnabled(true);
            // InitCallback keeps this manager and the same context so that a failure can re-run
            // init with them.
            KsAdSDK.init(
                    context,
                    builder.customController(controller)
                            .debug(true)
                            .setInitCallback(new InitCallback(this, context))
                            .build()
            );
        }
    }

    /**
     * 展示开屏广告
     *
     * @param activity  活动
     * @param container 广告显示容器
     */
    public void showSplashAd(Activity activity, ViewGroup container, @NonNull AdCallbacks.SplashCallback splashCallback) {
        //初始化场景信息类
        final KsScene scene = new KsScene.Builder(6827000493L)
                //是否需要在开屏广告期间显示迷你录屏浮层
                .needShowMiniWindow(false)
                .build();
        // SplashListener adds the ad view into container. The caller's splashCallback gets onError
        // when the request fails, and onFinish when a shown ad ends, fails to display or is
        // skipped.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashListener(this, splashCallback, container, activity));
    }

    /**
     * 释放广告资源
     */
    private void release() {
    }

    /**
     * 显示激励视频广告
     *
     * @param activity 活动
     * @param callback 回调
     */
    public void showRewardVideoAd(Activity activity, @NonNull AdCallbacks.AdCloseCallback callback) {
        //初始化场景信息类
        final KsScene scene = new KsScene.Builder(6827000494L)
                .setBackUrl("ksad://returnback")
                .screenOrientation(1)
                .build();
        // Only the first ad of a successful load is used. Reward and close reach the caller
        // separately, through onRewardVerify and onAdClose, and request failures are also posted
        // to CrashReport.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Timber.d("激励视频广告请求失败" + code + msg);
                callback.onError(msg);
                CrashReport.postCatchedException(new ReportedException(
                        "KSAdManager.loadRewardVideoAd.onError: code = " + code + " msg = " + msg));
            }

            @Override
            public void onRequestResult(int adNumber) {
                Timber.d("激励视频广告请求结果返回 %s", adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A null or empty list reports "广告为空". A first ad that is null or whose isAdEnable
                // is false reports "广告无效", and nothing is shown in either case.
                if (list != null && list.size() > 0) {
                    KsRewardVideoAd mRewardVideoAd = list.get(0);
                    Timber.d("激励视频广告请求成功");
                    if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
                        //设置视频播放监听
                        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                Timber.d("激励视频广告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Timber.d("激励视频广告关闭");
                                // onAdClose fires when the ad page is dismissed, whether or not
                                // onRewardVerify came first, so granting the reward belongs in
                                // onRewardVerify.
                                callback.onAdClose();
                            }

                            @Override
                            public void onRewardStepVerify(int taskType, int rewardStep) {
                                // Both values go through describeTask. For example, taskType 1
                                // with rewardStep 0 logs "浏览落地页" and "观看视频", and an unknown code
                                // logs an empty string.
                                Timber.d("激励视频广告分阶段获取激励，当前任务类型为：" + describeTask(taskType) + "，当前完成任务类型为：" + describeTask(rewardStep));
                            }

                            @Override
                            public void onRewardVerify() {
                                Timber.d("激励视频广告获取激励");
                                callback.onRewardVerify();
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Timber.d("激励视频广告播放完成");
                            }

                            @Override
                            public void onVideoPlayError(int what, int extra) {
                                Timber.d("激励视频广告播放出错 code: %s extra:%s", what, extra);
                                // A playback error sends onError only, and the close signal still
                                // comes only from onPageDismiss.
                                callback.onError("激励视频广告播放出错");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Timber.d("激励视频广告播放开始");
                            }

                            @Override
                            public void onVideoSkipToEnd(long playDuration) {
                                Timber.d("激励视频广告跳过播放完成");
                            }
                        });
                        //展示激励视频广告
                        mRewardVideoAd.showRewardVideoAd(activity, null);
                    } else {
                        callback.onError("广告无效，请稍后再试");
                    }
                } else {
                    callback.onError("广告为空，请稍后再试");
                }
            }
        });
    }

    /**
     * 显示插屏广告
     *
     * @param activity     活动
     * @param loadCallback 回调
     */
    public void showInterstitialAd(AppCompatActivity activity, AdCallbacks.AdCloseCallback loadCallback) {
        //初始化场景信息类
        final KsScene scene = new KsScene.Builder(6827000496L)
                .setBackUrl("ksad://returnback")
                .build();
        // The callback carries no @NonNull here, and InterstitialListener null-checks it before
        // every use.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialListener(this, loadCallback, activity));
    }

    /**
     * 描述任务
     *
     * @param taskType 任务类型
     * @return String
     */
    private String describeTask(int taskType) {
        // Maps 0, 1 and 2 to task descriptions. Any other value falls through to the empty string,
        // so 3 yields "".
        switch (taskType) {
            case 0:
                return "观看视频";
            case 1:
                return "浏览落地页";
            case 2:
                return "使用APP";
            default:
                break;
        }
        return "";
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_RESUME and ON_STOP are only logged. ON_DESTROY is the only event that calls release.
        switch (event) {
            case ON_RESUME:
                Timber.d("ON_RESUME...");
                break;

            case ON_STOP:
                Timber.d("ON_STOP...");
                break;

            case ON_DESTROY:
                Timber.d("ON_DESTROY...");
                release();
                break;

            default:
                break;
        }
    }

    /**
     * 初始化回调
     */
    private static class InitCallback implements KsInitCallback {
        /**
         * The manager and context are kept so that InitRetry can call init again with the same
         * arguments.
         */
        private final KSAdManager manager;

        private final Context context;

        public InitCallback(KSAdManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void onFail(int i, String s) {
            Timber.d("init fail code:" + i + "--msg:" + s);
            // The prefix identifies the user in the crash report: the mobile number when a user is
            // logged in, otherwise "noLogin_". It is joined straight to the message text.
            String mobile;
            if (UserSession.getInstance().getUserInfo() == null) {
                mobile = "noLogin_";
            } else {
                mobile = UserSession.getInstance().getUserInfo().getMobile();
            }
            CrashReport.postCatchedException(new ReportedException(mobile + "KSAdManager.init.fail: code = " + i + " msg = " + s));
            // The retry runs on the main looper after 3000 ms. Each failed attempt schedules one
            // more, so retries repeat every three seconds until onSuccess sets the flag.
            new Handler(Looper.getMainLooper()).postDelayed(new KSAdManager.InitRetry(this), 3000);
        }

        @Override
        public void onSuccess() {
            Timber.d("init success");
            // From here on, any init call, including a pending InitRetry, skips SDK
            // initialization.
            KSAdManager.initialized = true;
        }
    }

    /**
     * 重试初始化快手广告
     */
    private static class InitRetry implements Runnable {
        /**
         * Holds the failed callback only to reach its manager and context.
         */
        final InitCallback callback;

        public InitRetry(InitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Goes back through init, so the initialized check applies and a retry after an
            // earlier success starts nothing.
            callback.manager.init(callback.context);
        }
    }

    /**
     * 开屏广告监听者
     */
    private static class SplashListener implements KsLoadManager.SplashScreenAdListener {

        private final AdCallbacks.SplashCallback callback;

        private final ViewGroup container;

        private final Activity activity;

        public SplashListener(KSAdManager manager, AdCallbacks.SplashCallback splashCallback, ViewGroup container, Activity activity) {
            this.callback = splashCallback;
            this.container = container;
            this.activity = activity;
        }

        @Override
        public void onError(int code, String msg) {
            Timber.d("开屏广告请求失败" + code + msg);
            // A request failure calls onError with no arguments. Problems after a successful load
            // report onFinish instead.
            callback.onError();
        }

        @Override
        public void onRequestResult(int adNumber) {
            Timber.d("开屏广告广告填充" + adNumber);
        }

        @Override
        public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
            Timber.d("开始数据返回成功");
            // If the container already holds a view, the newly loaded ad is not shown and no
            // callback is made.
            if (container.getChildCount() > 0) {
                return;
            }
            Timber.d("开屏广告 addView");
            //显示开屏广告，代替自己创建SplashView
            View splashView = ksSplashScreenAd.getView(activity, new SplashInteraction(this));
            // When the activity is finishing, the ad view is created but never added, and no
            // callback is made here.
            if (!activity.isFinishing()) {
                splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(splashView);
            }
        }
    }

    /**
     * 开屏页面交互回调
     */
    private static class SplashInteraction implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        /**
         * Back-reference used only to reach the SplashListener's callback.
         */
        private final SplashListener listener;

        public SplashInteraction(SplashListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdClicked() {
            Timber.d("开屏广告点击");
        }

        @Override
        public void onAdShowEnd() {
            Timber.d("开屏广告显示结束");
            // Normal end, display error and skip all lead to onFinish. The caller cannot tell them
            // apart from this callback.
            listener.callback.onFinish();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            Timber.d("开屏广告显示错误 " + code + " extra " + extra);
            listener.callback.onFinish();
        }

        @Override
        public void onAdShowStart() {
            Timber.d("开屏广告显示开始");
        }

        @Override
        public void onDownloadTipsDialogCancel() {
            Timber.d("开屏广告取消下载合规弹窗");
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            Timber.d("开屏广告关闭下载合规弹窗");
        }

        @Override
        public void onDownloadTipsDialogShow() {
            Timber.d("开屏广告显示下载合规弹窗");
        }

        @Override
        public void onSkippedAd() {
            Timber.d("用户跳过开屏广告");
            listener.callback.onFinish();
        }
    }

    /**
     * 插屏广告监听者
     */
    private static class InterstitialListener implements KsLoadManager.InterstitialAdListener {
        /**
         * May be null, so each use in this listener and in InterstitialInteraction checks it
         * first.
         */
        private final AdCallbacks.AdCloseCallback callback;

        private final AppCompatActivity activity;

        public InterstitialListener(KSAdManager manager, AdCallbacks.AdCloseCallback callback, AppCompatActivity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onError(int code, String msg) {
            Timber.d("插屏广告请求失败" + code + msg);
            // A failed request sends onError followed by onAdClose, so a caller that waits for
            // close can still continue.
            if (callback != null) {
                callback.onError(msg);
                callback.onAdClose();
            }
        }

        @Override
        public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAdList) {
            // A null or empty list shows nothing and reports onError followed by onAdClose.
            if (ksInterstitialAdList != null && ksInterstitialAdList.size() > 0) {
                // Only the first ad of the list is shown, and the rest are ignored.
                KsInterstitialAd ksInterstitialAd = ksInterstitialAdList.get(0);
                Timber.d("插屏广告请求成功");
                //插屏视频播放配置
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true)
                        //设置横竖版可支持插屏广告
                        .showLandscape(false)
                        .build();
                // InterstitialInteraction turns page dismissal into onAdClose, which is the only
                // close signal after a successful show.
                ksInterstitialAd.setAdInteractionListener(new InterstitialInteraction(this));
                ksInterstitialAd.showInterstitialAd(activity, playConfig);
            } else if (callback != null) {
                callback.onError("广告为空，请稍后再试");
                callback.onAdClose();
            }
        }

        @Override
        public void onRequestResult(int adNumber) {
            Timber.d("插屏广告请求填充个数 " + adNumber);
        }
    }

    /**
     * 插屏页面交互监听
     */
    private static class InterstitialInteraction implements KsInterstitialAd.AdInteractionListener {
        /**
         * Back-reference used to reach the InterstitialListener's callback.
         */
        private final InterstitialListener listener;

        public InterstitialInteraction(InterstitialListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdClicked() {
            Timber.d("插屏广告点击");
        }

        /**
         * Only logged. The caller's onAdClose is sent from onPageDismiss instead.
         */
        @Override
        public void onAdClosed() {
            Timber.d("用户点击插屏关闭按钮");
        }

        @Override
        public void onAdShow() {
            Timber.d("插屏广告曝光");
        }

        @Override
        public void onPageDismiss() {
            Timber.d("插屏广告关闭");
            if (listener.callback != null) {
                listener.callback.onAdClose();
            }
        }

        @Override
        public void onSkippedAd() {
            Timber.d("插屏广告播放跳过");
        }

        @Override
        public void onVideoPlayEnd() {
            Timber.d("插屏广告播放完成");
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            // Only logged. The caller receives no onError for an interstitial playback failure.
            Timber.d("插屏广告播放出错");
        }

        @Override
        public void onVideoPlayStart() {
            Timber.d("插屏广告播放开始");
        }
    }
}
