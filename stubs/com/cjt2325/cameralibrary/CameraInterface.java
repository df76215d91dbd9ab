// Stand-in for the camera library's camera interface, CameraInterface (com.cjt2325.cameralibrary),
// which no registry here serves: getInstance gives the one instance, setMode keeps the capture mode
// (MODE_BOTH for photo and video, MODE_ONLY_RECORDER for video only). No camera is opened.
package com.cjt2325.cameralibrary;

public final class CameraInterface {
    public static final int MODE_BOTH = 1;
    public static final int MODE_ONLY_RECORDER = 2;
    private static final CameraInterface INSTANCE = new CameraInterface();
    private int mode;

    private CameraInterface() {}

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
