// Stand-in for FrameAnimation (com.yuyashuai.frameanimation), which no registry here serves: the
// repeat and scale settings of a frame animation (played by FrameAnimationView), and one frame's
// path with where it lives (PathData: a file, PATH_FILE, or an asset, PATH_ASSETS).
package com.yuyashuai.frameanimation;

public class FrameAnimation {
    public static final int PATH_FILE = 0;
    public static final int PATH_ASSETS = 1;

    public enum RepeatMode { ONCE, INFINITE }

    public enum ScaleType { FIT_CENTER, FIT_XY }

    public static class PathData {
        private final String path;
        private final int type;

        public PathData(String path, int type) {
            this.path = path;
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }
    }
}
