// Stand-in for Bugly's crash reporter (com.tencent.bugly.crashreport): caught exceptions are written
// to the log, as there is no report server.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static boolean developmentDevice;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "crash reports go to the log (app id " + appId + ")");
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void postCatchedException(Throwable throwable) {
        if (throwable != null) Log.w(TAG, (developmentDevice ? "[dev] " : "") + "caught exception", throwable);
    }
}
