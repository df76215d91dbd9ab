package unnamed;

import android.content.Context;

/**
 * Tells the application whether this process is one of the app's side processes (a name with
 * ":"), which skip the app's setup.
 */
public class StartupChecker {

    public static boolean shouldSkipInit(Context context) {
        return DensityUtil.getProcessName(context).contains(":");
    }
}
