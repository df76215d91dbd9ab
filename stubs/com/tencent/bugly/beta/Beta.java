// Stand-in for Bugly's upgrade module (com.tencent.bugly.beta): the settings the app writes, and the
// upgrade check Bugly.init makes when autoCheckUpgrade is on. Its upgrade server can't be reached: the
// check offers the version that was published here (publish, tests only) when it is newer than the
// installed one, and nothing otherwise.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.bugly.beta.upgrade.UpgradeListener;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static String appChannel;
    public static UpgradeListener upgradeListener;

    private static volatile UpgradeInfo published;

    /** Tests only: the version the upgrade server offers from now on (null: none). */
    public static void publish(UpgradeInfo info) {
        published = info;
    }

    /** Hands the published version to the listener when it is newer than the installed app. */
    public static void checkUpgrade(Context context) {
        UpgradeInfo info = published;
        if (info == null || upgradeListener == null) return;
        try {
            if (info.versionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode()) {
                upgradeListener.onUpgrade(0, info, false, false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: nothing to upgrade
        }
    }
}
