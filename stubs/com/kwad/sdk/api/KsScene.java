// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry here serves: an ad position and its options.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;

    private KsScene(Builder b) {
        posId = b.posId;
    }

    public static class Builder {
        private final long posId;
        private boolean needShowMiniWindow;
        private String backUrl;
        private int screenOrientation;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder needShowMiniWindow(boolean show) {
            needShowMiniWindow = show;
            return this;
        }

        public Builder setBackUrl(String url) {
            backUrl = url;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            screenOrientation = orientation;
            return this;
        }

        /**
         * Only the position id reaches the scene in this stub; the mini window, back url and
         * orientation options are dropped.
         */
        public KsScene build() {
            return new KsScene(this);
        }
    }
}
