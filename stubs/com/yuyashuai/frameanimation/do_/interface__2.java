// Stand-in for FrameAnimation (com.yuyashuai.frameanimation): the kinds of frame path, for__3 a
// file on disk and if__3 an asset.
package com.yuyashuai.frameanimation.do_;

public final class interface__2 {
    private interface__2() {}

    public static int for__3() {
        return 0;
    }

    public static int if__3() {
        return 1;
    }
}
