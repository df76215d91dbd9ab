package unnamed;

import android.os.SystemClock;

/**
 * Guards against repeated taps: isFastClick answers true (and takes the click) only when the last
 * taken click is at least the interval ago, so handlers run `if (!isFastClick()) return;`.
 */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClick;
    private static long lastTap;

    public static boolean isFastClick() {
        return isFastClick(INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) return false;
        lastClick = now;
        return true;
    }

    /** True when this tap follows the previous one within the interval (a double tap). */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastTap != 0 && now - lastTap < INTERVAL;
        lastTap = fast ? 0 : now;
        return fast;
    }
}
