// Stand-in for FrameAnimation (com.yuyashuai.frameanimation), which no registry here serves: the
// repeat and scale settings of a frame animation (played by FrameAnimationView).
package com.yuyashuai.frameanimation;

public class FrameAnimation {
    public enum RepeatMode { ONCE, INFINITE }

    public enum ScaleType { FIT_CENTER, FIT_XY }
}
