// Stand-in for the ADSuyi ad-aggregation SDK core (cn.zalretro.adsuyi), which no registry here serves:
// init keeps the context and config and answers the init listener; no ad network is reached.
package cn.zalretro.adsuyi;

import android.content.Context;
import android.text.TextUtils;

import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.listener.ADSuyiInitListener;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private Context context;
    private ADSuyiInitConfig config;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig config) {
        init(context, config, null);
    }

    public void init(Context context, ADSuyiInitConfig config, ADSuyiInitListener listener) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            if (listener != null) listener.onFailed("init config error: context, config or appId missing");
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        if (listener != null) listener.onSuccess();
    }

    public boolean isInited() {
        return config != null;
    }

    public Context getContext() {
        return context;
    }

    public ADSuyiInitConfig getConfig() {
        return config;
    }
}
