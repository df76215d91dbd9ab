// Stand-in for FrameAnimation (com.yuyashuai.frameanimation): one frame's path and where it lives
// (a file or an asset, see interface__2); do__4 gives the path.
package com.yuyashuai.frameanimation.do_;

public class for_ {
    private final int type;
    private final String path;

    public for_(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String do__4() {
        return path;
    }
}
