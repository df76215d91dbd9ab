/*
 * Carries a custom data string and a user id for server-side verification of a rewarded video,
 * assembled by the nested Builder and read back through getters.
 */
package com.qq.e.ads.rewardvideo;

import org.json.JSONObject;

public class ServerSideVerificationOptions {
    public static final String TRANS_ID = "transId";

    /**
     * Created empty with each instance; getOptions returns this same object, so keys a caller adds
     * stay visible to later callers.
     */
    private final JSONObject options = new JSONObject();
    private String customData;
    private String userId;

    /**
     * Values are copied at build time, so later setter calls on the same builder don't change
     * objects already built.
     */
    private ServerSideVerificationOptions(Builder builder) {
        customData = builder.customData;
        userId = builder.userId;
    }

    public String getCustomData() {
        return customData;
    }

    public JSONObject getOptions() {
        return options;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String customData;
        private String userId;

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }

        /**
         * Returns the builder so calls can chain; fields never set stay null.
         */
        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
