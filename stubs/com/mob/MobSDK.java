// Stand-in for MobSDK (com.mob), the ShareSDK core, which no registry here serves: it records the
// privacy grant and the context; sharing and third-party sign-in through it are not available.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static void init(Context ctx) {
        if (ctx != null) context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
