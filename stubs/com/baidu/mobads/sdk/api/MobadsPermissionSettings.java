// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry here serves: which device data the SDK may read.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceID, storage, appList, location, limitPersonalAds;

    public static void setPermissionReadDeviceID(boolean b) {
        readDeviceID = b;
    }

    public static void setPermissionStorage(boolean b) {
        storage = b;
    }

    public static void setPermissionAppList(boolean b) {
        appList = b;
    }

    public static void setPermissionLocation(boolean b) {
        location = b;
    }

    public static void setLimitPersonalAds(boolean b) {
        limitPersonalAds = b;
    }
}
