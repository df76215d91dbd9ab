// Stand-in for vlayout (com.alibaba.android.vlayout), served only for the old support library (see LayoutHelper):
// a section laid out in spanCount equal columns; with auto-expand (the default) a short last row fills the width.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends MarginLayoutHelper {

    private final int spanCount;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    protected int columns() {
        return spanCount;
    }

    @Override
    public int getSpanSize(int offset, int count, int total) {
        int lastRowStart = (count - 1) / spanCount * spanCount;
        if (autoExpand && offset >= lastRowStart) return total / (count - lastRowStart);
        return total / spanCount;
    }
}
