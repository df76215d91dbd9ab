// Stand-in for vlayout (com.alibaba.android.vlayout), served only for the old support library (see LayoutHelper):
// the list's layout manager, a vertical grid whose span lookup (set by DelegateAdapter) asks each section's helper.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    /** Divisible by every column count 1-6, so grid sections get equal columns. */
    public static final int SPANS = 60;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }
}
