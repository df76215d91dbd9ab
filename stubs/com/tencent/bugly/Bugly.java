// Stand-in for Tencent Bugly (com.tencent.bugly), which no registry here serves: crash reports go to
// the log instead of the report server; with autoCheckUpgrade on, the start checks for an upgrade.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
        CrashReport.initCrashReport(context, appId, debug);
        if (Beta.autoCheckUpgrade) Beta.checkUpgrade(context);
    }
}
