// Stand-in for the ToastUtils library (com.hjq.toast), which no registry here serves: shows the
// text with Android's own Toast, on the main thread, once init has been given the application.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static boolean debugMode;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The context is not needed: the toast shows through the application set at init. */
    public static void show(Context context, CharSequence text) {
        show(text);
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (application == null) {
            // Toasts before init (privacy consent not yet given) are dropped, as there is no context.
            Log.w("ToastUtils", "not initialised, dropped: " + text);
            return;
        }
        if (debugMode) {
            Log.d("ToastUtils", String.valueOf(text));
        }
        final int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(application, text, duration).show());
        }
    }
}
