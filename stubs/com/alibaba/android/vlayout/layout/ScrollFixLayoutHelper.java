// Stand-in for vlayout (com.alibaba.android.vlayout), served only for the old support library (see LayoutHelper):
// a section meant to float at a corner (alignType) at offset x, y, shown only as showType says; here it is a
// full-width row in the list, always shown.
package com.alibaba.android.vlayout.layout;

public class ScrollFixLayoutHelper extends MarginLayoutHelper {

    public ScrollFixLayoutHelper(int alignType, int x, int y) {
    }

    public void setShowType(int showType) {
    }
}
