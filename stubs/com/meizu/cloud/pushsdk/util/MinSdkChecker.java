// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): which notification features the OS has.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= 16;
    }
}
