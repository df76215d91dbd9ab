// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry here serves: every request is answered on the main thread with
// error 40003 (no ad), or 40000 before init.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    public static final int NO_AD = 40003;
    public static final int NOT_INITED = 40000;

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final boolean inited;

    KsLoadManager(boolean inited) {
        this.inited = inited;
    }

    /**
     * The scene is ignored here, so every ad position gets the same answer; the SDK itself
     * requests ads for the scene's position id.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            listener.onRequestResult(0);
            listener.onError(inited ? NO_AD : NOT_INITED, inited ? "no ad" : "sdk not init");
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            listener.onRequestResult(0);
            listener.onError(inited ? NO_AD : NOT_INITED, inited ? "no ad" : "sdk not init");
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        main.post(() -> {
            listener.onRequestResult(0);
            listener.onError(inited ? NO_AD : NOT_INITED, inited ? "no ad" : "sdk not init");
        });
    }
}
