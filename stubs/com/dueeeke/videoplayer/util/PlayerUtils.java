// Stand-in for DKVideoPlayer's helpers (com.dueeeke.videoplayer.util).
package com.dueeeke.videoplayer.util;

import android.content.Context;

public class PlayerUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String stringForTime(int ms) {
        int total = Math.max(ms, 0) / 1000;
        int h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }
}
