// Stand-in for Bugly's upgrade module (com.tencent.bugly.beta): the settings the app writes. Its
// upgrade server can't be reached, so no upgrade is ever offered.
package com.tencent.bugly.beta;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static String appChannel;
}
