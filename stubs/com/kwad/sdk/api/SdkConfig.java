// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry here serves: the init settings the app gives.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final KsInitCallback initCallback;
    final KsCustomController customController;

    private SdkConfig(Builder b) {
        appId = b.appId;
        initCallback = b.initCallback;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String nightThemeStyleAssetsFileName;
        private boolean showNotification;
        private boolean debug;
        private KsCustomController customController;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String name) {
            nightThemeStyleAssetsFileName = name;
            return this;
        }

        public Builder showNotification(boolean show) {
            showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            customController = controller;
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            initCallback = callback;
            return this;
        }

        /**
         * appName, nightThemeStyleAssetsFileName, showNotification and debug never leave the
         * builder in this stub, so init sees only the app id, the callback and the controller.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
