// Stand-in for the QR library (com.uuzuche.lib_zxing): its set-up before a scan. The scanner screen
// itself (com.ScanActivity) is the app's own, so there is nothing to prepare here.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {
    private ZXingLibrary() {}

    public static void initDisplayOpinion(Context context) {
    }
}
