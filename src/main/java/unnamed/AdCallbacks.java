package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.telvoro.sschat.admanager.gdtad.GDTAdManager;
import com.telvoro.sschat.admanager.ksad.KSAdManager;
import com.telvoro.sschat.admanager.suyiad.SuyiAdManager;
import com.telvoro.sschat.admanager.ttad.TTAdManager;

/**
 * One entry for the screens' ads: the splash goes through GDT, banners and feeds through ADSuyi,
 * reward videos through Pangle (shown at once), ADSuyi (loaded first) and GDT (shown after a load).
 * A request that can't be served answers through the callback, so the screen goes on.
 */
public class AdCallbacks {

    public interface SplashCallback {
        /** The splash ad is over (shown to the end, skipped or closed). */
        void onFinished();

        /** No splash ad could be shown. */
        void onError();

        default void onFinish() {
            onFinished();
        }

        default void onAdDismissed() {
            onFinished();
        }
    }

    /** Reward video and interstitial outcomes; a reward counts as success. */
    public interface AdCloseCallback {
        default void onSuccess() {
        }

        default void onSuccess(String result) {
            onSuccess();
        }

        default void onFail() {
        }

        default void onError(String message) {
            onFail();
        }

        default void onAdClose() {
        }

        default void onReward() {
            onSuccess();
        }

        default void onRewardVerify() {
            onSuccess();
        }

        default void onRewardVerified() {
            onSuccess();
        }
    }

    private static final AdCallbacks instance = new AdCallbacks();

    public static AdCallbacks getInstance() {
        return instance;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Sets up the splash ad SDK before show. */
    public void prepare(Activity activity) {
        GDTAdManager.getInstance().initSdk(activity.getApplicationContext());
        if (activity instanceof LifecycleOwner) GDTAdManager.getInstance().bindLifecycle((LifecycleOwner) activity);
    }

    public void show(Context context, ViewGroup container, SplashCallback callback) {
        Activity activity = activityOf(context);
        if (activity == null || container == null) {
            callback.onError();
            return;
        }
        GDTAdManager.getInstance().loadSplashAd(activity, container, callback);
    }

    /** A banner into the container. */
    public void show(Context context, ViewGroup container, String posId) {
        Activity activity = activityOf(context);
        if (activity == null || container == null) return;
        SuyiAdManager.getInstance().initSdk(activity.getApplicationContext());
        if (activity instanceof LifecycleOwner) SuyiAdManager.getInstance().observeLifecycle((LifecycleOwner) activity);
        SuyiAdManager.getInstance().loadBannerAd(activity, container, posId);
    }

    public void showBanner(Context context, ViewGroup container, String posId) {
        show(context, container, posId);
    }

    public void loadBanner(Context context, ViewGroup container, String posId) {
        show(context, container, posId);
    }

    public void loadAd(Context context, ViewGroup container, String posId) {
        show(context, container, posId);
    }

    public void showAd(Context context, ViewGroup container, String posId) {
        show(context, container, posId);
    }

    public void preloadVideo(Activity activity) {
        TTAdManager.getInstance().init(activity.getApplicationContext());
        if (activity instanceof LifecycleOwner) TTAdManager.getInstance().registerLifecycle((LifecycleOwner) activity);
    }

    public void preloadInterstitial(Activity activity) {
        KSAdManager.getInstance().init(activity.getApplicationContext());
        if (activity instanceof LifecycleOwner) KSAdManager.getInstance().observe((LifecycleOwner) activity);
    }

    /**
     * With autoShow the reward video plays as soon as it loads; otherwise onSuccess(posId) says it
     * is ready and showVideo plays one.
     */
    public void loadVideoAd(Context context, String posId, boolean autoShow, AdCloseCallback callback) {
        Activity activity = activityOf(context);
        if (activity == null) {
            callback.onError("广告加载失败");
            return;
        }
        if (autoShow) {
            TTAdManager.getInstance().loadRewardVideoAd(activity, callback);
            return;
        }
        SuyiAdManager.getInstance().loadRewardVodAd(activity, posId, new SuyiAdCallbacks.AdCloseCallback() {
            @Override
            public void onComplete() {
                callback.onSuccess(posId);
            }

            @Override
            public void onAdFailed(String message) {
                callback.onFail();
            }

            @Override
            public void onAdClose() {
                callback.onAdClose();
            }
        });
    }

    public void showVideo(Context context, AdCloseCallback callback) {
        Activity activity = activityOf(context);
        if (activity == null) {
            callback.onError("广告加载失败");
            return;
        }
        GDTAdManager.getInstance().loadRewardVideoAd(activity, callback);
    }

    /** Nothing is held between requests: each ad manager frees its ads when its screen is destroyed. */
    public void release(Context context) {
    }
}
