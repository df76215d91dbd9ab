// Stand-in for EaseUI (com.hyphenate.easeui): message text as a Spannable (this kit has no small
// emoji images, so the text is shown as written).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
