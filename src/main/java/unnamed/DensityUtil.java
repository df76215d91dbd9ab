/*
 * Answers small questions about the device and the app, each with one static call. Screen facts
 * come from the context's display metrics and package facts from the package manager. Process and
 * emulator facts come from Build and the activity manager, and open screens from the AppHolder
 * activity list. Two methods start other apps, a store page and the system installer, using a
 * new-task flag so any context can launch them. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the device and the app: screen units, process, channel, emulator.
 */
public class DensityUtil {

    /** The name of this process, or "" when it can't be told. */
    public static String getProcessName(Context context) {
        // From API 28 the platform names the process directly; below that the running processes
        // are searched for this pid, and no match falls through to "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return "";
    }

    /** The distribution channel from the manifest's CHANNEL meta-data, or "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An absent meta-data bundle or key gives "". toString also keeps a channel written as
            // digits, which the manifest hands back as a number rather than a String.
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True on an emulator image (generic or SDK builds, goldfish and ranchu hardware). */
    public static boolean isEmulator(Context context) {
        // Any single match is enough, except the brand and device check, where both must start
        // with "generic".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        // No rounding here, so 28 px at density 2.75 comes back as about 10.18 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** A text size given in dp, in pixels, whatever the system font scale. */
    public static float sizeFor(Context context, float dp) {
        // COMPLEX_UNIT_DIP scales by density alone and not by the font scale, so 14 dp at density
        // 3 is 42 px whatever the user's text size.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The maker in lower case ("huawei", "vivo", ...). */
    public static String getManufacturer(Context context) {
        // Locale.ROOT keeps the lower-casing the same in every device language.
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        if (info == null) return 0;
        // From API 28 the long code is read and cast to int, which keeps only its low 32 bits.
        // Older systems give versionCode directly, and a missing package gives 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic record only. An unknown name gives null instead of the
            // exception, and every caller here checks for that null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** True while a screen of the class is open. */
    public static boolean hasActivity(Context context, Class<? extends Activity> target) {
        for (Activity activity : AppHolder.getInstance().getActivities()) {
            // isInstance also matches subclasses of target; a screen that is already finishing
            // does not count.
            if (target.isInstance(activity) && !activity.isFinishing()) return true;
        }
        return false;
    }

    /** The class name of the screen in front, or "". */
    public static String getTopActivityName(Context context) {
        Activity top = AppHolder.getInstance().getCurrentActivity();
        return top == null ? "" : top.getClass().getName();
    }

    public static void openAppMarket(Context context, String packageName) {
        openAppMarket(context, packageName, null);
    }

    /** The app's page in the given store app, or in any store when marketPackage is empty. */
    public static void openAppMarket(Context context, String packageName, String marketPackage) {
        // The market scheme is opened by an installed store app; the new-task flag lets a
        // non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(marketPackage)) intent.setPackage(marketPackage);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles the intent, including when the named store is not
            // installed.
            ToastUtils.show(context, "未安装应用市场");
        }
    }

    /** Hands the downloaded package to the system installer through the app's file provider. */
    public static void installApk(Context context, String path, String authority) {
        // The authority must match a FileProvider declared by the app, and the path must lie under
        // one of its configured roots, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(path));
        // The read grant lets the installer open the content URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
