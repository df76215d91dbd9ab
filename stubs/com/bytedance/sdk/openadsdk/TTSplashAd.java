// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: a splash ad (none is ever filled).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    int[] getSplashClickEyeSizeToDp();
}
