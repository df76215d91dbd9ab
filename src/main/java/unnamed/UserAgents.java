package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * What the app tells the server about itself and the device: user agent, version code, brand and model.
 */
public class UserAgents {

    /**
     * The system's http agent followed by the app's package and version name; header-safe ASCII only.
     */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent", "Android");
        if (context != null) {
            agent += " " + context.getPackageName() + "/" + getVersionName(context);
        }
        StringBuilder sb = new StringBuilder();
        for (char c : agent.toCharArray()) {
            sb.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return sb.toString();
    }

    /**
     * 0 when the context is null or the package is not found.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
