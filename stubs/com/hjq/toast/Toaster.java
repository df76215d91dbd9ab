// Stand-in for the newer name of the ToastUtils library (com.hjq.toast.Toaster): the same toast.
package com.hjq.toast;

public final class Toaster {
    private Toaster() {}

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }
}
