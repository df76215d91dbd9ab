// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: init keeps the config and answers success, as it
// needs no server; ad requests are then answered "no ad" (see TTAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            if (callback != null) main.post(() -> callback.fail(4000, "app id missing"));
            return;
        }
        manager = new TTAdManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (callback != null) main.post(callback::success);
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    /** Before init the manager still answers every request with an error. */
    public static TTAdManager getAdManager() {
        return manager != null ? manager : new TTAdManager(null);
    }
}
