// Stand-in for AndroidAutoSize (me.jessyan.autosize): no density conversion, the resources stay as Android made them.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {}

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
