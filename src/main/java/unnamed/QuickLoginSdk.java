package unnamed;

import android.content.Context;

/**
 * Stand-in for the carrier one-tap login SDK's set-up, a sign-in service that can't be had here.
 * No screen of the app logs in through it, so setting it up only records the call.
 */
public class QuickLoginSdk {
    private static boolean debug;

    public static void setup(Context context, boolean debugMode) {
        debug = debugMode;
    }
}
