// Stand-in for the ADSuyi ad SDK's init settings (cn.zalretro.adsuyi.config): the values the app sets and reads.
package cn.zalretro.adsuyi.config;

public class ADSuyiInitConfig {
    private final String appId;
    private final boolean debug;
    private final boolean filterThirdQuestion;
    private final boolean canUseOaid;
    /**
     * No builder method sets canUsePhoneState or canUseLocation here, so both stay true, whereas
     * ADSuyi's builder has setters for them, as it has for canUseOaid.
     */
    private final boolean canUsePhoneState;
    private final boolean canUseLocation;

    private ADSuyiInitConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
        filterThirdQuestion = b.filterThirdQuestion;
        canUseOaid = b.canUseOaid;
        canUsePhoneState = b.canUsePhoneState;
        canUseLocation = b.canUseLocation;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean filterThirdQuestion;
        private boolean canUseOaid = true;
        private boolean canUsePhoneState = true;
        private boolean canUseLocation = true;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            this.filterThirdQuestion = filter;
            return this;
        }

        public Builder isCanUseOaid(boolean can) {
            this.canUseOaid = can;
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig(this);
        }
    }
}
