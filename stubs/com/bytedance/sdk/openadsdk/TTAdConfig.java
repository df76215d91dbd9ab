// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the init settings the app gives.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final String appName;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug, useTextureView, allowShowNotify, supportMultiProcess, asyncInit;
        private int titleBarTheme;
        private int[] directDownloadNetworkType;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            useTextureView = use;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder asyncInit(boolean async) {
            asyncInit = async;
            return this;
        }

        /**
         * The built config keeps only the app id and app name; the debug, texture view, theme,
         * notify, network type, multi-process and async flags are dropped, unlike the SDK's
         * config.
         */
        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
