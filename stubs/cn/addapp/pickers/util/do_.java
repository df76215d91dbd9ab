// Stand-in for the AndroidPicker fork's conversion helper (cn.addapp.pickers.util), which no
// registry here serves: new__2 turns dp into pixels, do__4 makes a text colour list (normal, pressed).
package cn.addapp.pickers.util;

import android.content.Context;
import android.content.res.ColorStateList;

public final class do_ {
    private do_() {}

    public static int new__2(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ColorStateList do__4(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressedColor, pressedColor, normalColor});
    }
}
