package unnamed;

/**
 * What the splash does when its ad can't be shown.
 */
public class AdHelper {

    /** Skips the ad: the splash goes on as if the ad had finished. */
    public static void skip(AdCallbacks.SplashCallback callback) {
        if (callback != null) callback.onFinished();
    }
}
