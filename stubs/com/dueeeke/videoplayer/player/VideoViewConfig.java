// Stand-in for DKVideoPlayer's global settings (com.dueeeke.videoplayer.player).
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public final boolean logEnabled;
    public final PlayerFactory playerFactory;

    private VideoViewConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        playerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean logEnabled;
        private PlayerFactory playerFactory;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
