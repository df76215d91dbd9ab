/*
 * Declares two public mutable static flags and one static native method with no Java body.
 */
package J;

public final class N {
    public static boolean useFallback;
    public static boolean initDone;

    /**
     * Calling this before its native library is loaded and linked throws UnsatisfiedLinkError.
     */
    public static final native void M7xB0tc0(String protocol, long[] deviceIds, int userInfoId);
}
