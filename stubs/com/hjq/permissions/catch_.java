// Stand-in for the hjq permissions library (com.hjq.permissions, the shrunk name catch_), which no
// registry here serves: asks Android whether permissions are granted.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class catch_ {

    private catch_() {
    }

    /** True when every one of the permissions is granted to the app. */
    public static boolean for__3(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
