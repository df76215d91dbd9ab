// Stand-in for the camera library's camera interface (com.cjt2325.cameralibrary), which no registry
// here serves: class__2 gives the one instance, static__2 keeps the capture mode (private__2 for
// photo and video, abstract__2 for video only). No camera is opened.
package com.cjt2325.cameralibrary;

public final class do_ {
    public static final int private__2 = 1;
    public static final int abstract__2 = 2;
    private static final do_ INSTANCE = new do_();
    private int mode;

    private do_() {}

    public static do_ class__2() {
        return INSTANCE;
    }

    public void static__2(int mode) {
        this.mode = mode;
    }
}
