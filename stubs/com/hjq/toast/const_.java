// Stand-in for the ToastUtils library (com.hjq.toast) under the shortened name its callers use:
// do__4 initialises it, try__2 sets debug mode, goto__2 shows a text (see ToastUtils).
package com.hjq.toast;

import android.app.Application;

public final class const_ {
    private const_() {}

    public static void do__4(Application application) {
        ToastUtils.init(application);
    }

    public static void try__2(boolean debug) {
        ToastUtils.setDebugMode(debug);
    }

    public static void goto__2(CharSequence text) {
        ToastUtils.show(text);
    }
}
