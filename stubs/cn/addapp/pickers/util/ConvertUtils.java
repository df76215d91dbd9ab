// Stand-in for the AndroidPicker fork's conversion helper (cn.addapp.pickers.util), which no
// registry here serves: toPx turns dp into pixels, toColorStateList makes a text colour list
// (normal, pressed).
package cn.addapp.pickers.util;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ConvertUtils {
    private ConvertUtils() {}

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ColorStateList toColorStateList(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressedColor, pressedColor, normalColor});
    }
}
