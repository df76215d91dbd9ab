// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth, expressHeight;
        private int imageWidth, imageHeight;
        private TTAdLoadType loadType = TTAdLoadType.UNKNOWN;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            loadType = type;
            return this;
        }

        /**
         * The built slot keeps only the code id and ad count; the sizes and load type set on the
         * builder are dropped, unlike the SDK's AdSlot.
         */
        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
