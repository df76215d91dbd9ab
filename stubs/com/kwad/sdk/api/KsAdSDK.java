// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry here serves: init keeps the config and answers success, as it
// needs no server; ad requests are then answered "no ad" (see KsLoadManager).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static SdkConfig config;

    public static void init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig == null) return;
        KsInitCallback callback = sdkConfig.initCallback;
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null || sdkConfig.appId == null || sdkConfig.appId.isEmpty()) {
            if (callback != null) main.post(() -> callback.onFail(40000, "app id missing"));
            return;
        }
        config = sdkConfig;
        if (callback != null) main.post(callback::onSuccess);
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager(config != null);
    }
}
