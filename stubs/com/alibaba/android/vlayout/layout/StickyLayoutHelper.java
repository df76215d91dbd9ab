// Stand-in for vlayout (com.alibaba.android.vlayout), served only for the old support library (see LayoutHelper):
// a section meant to stick at the top; here it scrolls with the list as full-width rows.
package com.alibaba.android.vlayout.layout;

public class StickyLayoutHelper extends MarginLayoutHelper {
}
