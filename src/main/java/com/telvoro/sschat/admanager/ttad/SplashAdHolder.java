/*
 * Lazily creates a single holder for the whole process. Its constructor uses the application
 * context to size a small view. The width is 30% of the screen's shorter edge, unless a held
 * splash ad reports its own size in dp. getInstance uses double-checked locking on the volatile
 * instance field, so concurrent first calls build only one holder.
 */
package com.telvoro.sschat.admanager.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.AppContext;
import com.telvoro.sschat.R;

import java.lang.ref.SoftReference;

import unnamed.DensityUtil;

public class SplashAdHolder {

    private SoftReference<TTSplashAd> splashAd;
    //点睛view 宽度，高度为宽度的 16/9
    private int clickEyeWidth;


    private volatile static SplashAdHolder instance;
    private SplashAdHolder() {
        Context context = AppContext.getContext();
        computeClickEyeSize(context);

        context.getResources().getDimension(R.dimen.dp_16);

        context.getResources().getDimension(R.dimen.dp_100);

    }

    public static SplashAdHolder getInstance() {
        if (instance == null) {
            synchronized (SplashAdHolder.class) {
                if (instance == null) {
                    instance = new SplashAdHolder();
                }
            }
        }

        return instance;
    }


    private void computeClickEyeSize(Context context) {
        //点睛宽度为屏幕短边 30%
        int shortEdge = Math.min(DensityUtil.getScreenHeight(context), DensityUtil.getScreenWidth(context));

        // The soft reference can be cleared under memory pressure, so get() is checked for null
        // before the ad's dp size is used.
        if (splashAd != null && splashAd.get() != null &&
                splashAd.get().getSplashClickEyeSizeToDp() != null) {

            clickEyeWidth = DensityUtil.dpToPx(context, splashAd.get().getSplashClickEyeSizeToDp()[0]);
            DensityUtil.dpToPx(context, splashAd.get().getSplashClickEyeSizeToDp()[1]);
        } else {
            // When called from the constructor the reference is still null, so this branch runs.
            // For a 1080 px short edge the width is round(1080 × 0.3) = 324 px.
            clickEyeWidth = Math.round(shortEdge * 0.3f);
            Math.round(clickEyeWidth * 16 / 9f);
        }
    }

    public void setEnabled(boolean enabled) {

    }
}
