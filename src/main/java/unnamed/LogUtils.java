/*
 * Sends debug and error lines to Logcat under one tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log lines.
 */
public class LogUtils {
    private static final String TAG = "sschat";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(Throwable error) {
        // A throwable without a message logs the text "null", with its stack trace.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
