// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: its init settings. No ad server is reached.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String initedAppsid;
    private final String appsid;
    private final boolean https;

    private BDAdConfig(String appsid, boolean https) {
        this.appsid = appsid;
        this.https = https;
    }

    public void init() {
        initedAppsid = appsid;
    }

    static boolean isInited() {
        return initedAppsid != null;
    }

    public static class Builder {
        private String appsid;
        private boolean https;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, https);
        }
    }
}
