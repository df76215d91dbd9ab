/*
 * Every toast goes through the private three-argument show, which drops a null context or an empty
 * message, switches to the application context and posts to the main looper when called from
 * another thread. The overloads without a context take it from AppHolder, and the error, warning,
 * success and info variants show the same plain short toast as show, with no style of their own.
 * showWithAction is the one exception: it builds an XToast on the given activity, placed at the
 * top, with a tappable action view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.xtoast.XToast;
import com.telvoro.sschat.R;

/**
 * Short messages at the bottom of the screen. Without a context the application's is used; a
 * message from a background thread is shown on the main one.
 */
public class ToastUtils {
    /**
     * Created once with the class and bound to the main looper, so a toast asked for on a
     * background thread is run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence msg) {
        // If AppHolder gives back a null context, the private show returns at its first check and
        // the message is silently dropped.
        show(AppHolder.getInstance().getContext(), msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence msg) {
        showLong(AppHolder.getInstance().getContext(), msg);
    }

    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWarning(CharSequence msg) {
        show(msg);
    }

    public static void showSuccess(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showSuccess(CharSequence msg) {
        show(msg);
    }

    public static void showInfo(Context context, CharSequence msg) {
        show(context, msg);
    }

    /** The message with a tappable "查看" at the top of the activity; the listener gets the toast. */
    public static void showWithAction(Activity activity, CharSequence msg, XToast.OnClickListener<TextView> listener) {
        // This toast belongs to the activity's window rather than the application, so a missing or
        // finishing activity ends the call with nothing shown.
        if (activity == null || activity.isFinishing()) return;
        new XToast<>(activity).setContentView(R.layout.shared_toast_action).setDuration(3000)
                .setGravity(Gravity.TOP).setYOffset(200).setText(R.id.toast_message, msg)
                .setOnClickListener(R.id.toast_action, listener).show();
    }

    private static void show(Context context, CharSequence msg, int duration) {
        // TextUtils.isEmpty treats null and "" alike, so neither produces a toast.
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The application context is used even when an activity is passed, so the toast holds no
        // reference to a screen that may close while it is showing.
        Context app = context.getApplicationContext();
        // On the main thread the toast is shown at once; on any other thread the same makeText
        // call is queued on MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, duration).show());
        }
    }
}
