// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: request options.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    public static final int DOWNLOAD_APP_CONFIRM_ALWAYS = 2;

    private final Map<String, String> extras;
    private final int downloadAppConfirmPolicy;

    private RequestParameters(Builder b) {
        // This stub only keeps these options and nothing reads them, since every feed request is
        // answered with no ad; the Baidu SDK sends them with the request.
        extras = new HashMap<>(b.extras);
        downloadAppConfirmPolicy = b.policy;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int policy = DOWNLOAD_APP_CONFIRM_ALWAYS;

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
