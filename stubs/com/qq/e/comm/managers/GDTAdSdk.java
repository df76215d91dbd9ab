// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: init keeps the app id; no ad server is reached.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
