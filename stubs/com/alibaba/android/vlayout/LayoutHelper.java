// Stand-in for vlayout (com.alibaba.android.vlayout): the served builds (1.2.36, 1.3.0) are compiled against the old
// support library's RecyclerView, which this androidx app can't use without Jetifier. How one section of a
// DelegateAdapter is laid out: its span in the VirtualLayoutManager's grid, its item offsets and background.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    /** Span of the item at offset (of count in its section) in a grid of total spans; a full row by default. */
    public int getSpanSize(int offset, int count, int total) {
        return total;
    }

    /** Space around the item at offset of count in its section. */
    public void getItemOffsets(Rect outRect, int offset, int count) {
    }

    /** Colour behind the section's items, 0 for none. */
    public int getBgColor() {
        return 0;
    }
}
