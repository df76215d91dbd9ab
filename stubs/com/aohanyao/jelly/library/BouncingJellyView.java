// Stand-in for the jelly view library (com.aohanyao.jelly), which no registry here serves: a
// ScrollView for the profile screen that scrolls its content, without the jelly bounce.
package com.aohanyao.jelly.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BouncingJellyView extends ScrollView {
    public BouncingJellyView(Context context) {
        super(context);
    }

    public BouncingJellyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
