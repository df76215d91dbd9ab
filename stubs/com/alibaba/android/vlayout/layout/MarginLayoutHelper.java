// Stand-in for vlayout (com.alibaba.android.vlayout), served only for the old support library (see LayoutHelper):
// a section with margins, padding and a background colour, laid out in columns() columns with gaps between them.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public class MarginLayoutHelper extends LayoutHelper {

    protected int marginLeft, marginTop, marginRight, marginBottom;
    protected int paddingLeft, paddingTop, paddingRight, paddingBottom;
    protected int hGap, vGap, bgColor;

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public int getBgColor() {
        return bgColor;
    }

    protected int columns() {
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, int offset, int count) {
        int k = columns(), col = offset % k, row = offset / k;
        outRect.left = col == 0 ? marginLeft + paddingLeft : hGap;
        outRect.right = col == k - 1 || offset == count - 1 ? marginRight + paddingRight : 0;
        outRect.top = row == 0 ? marginTop + paddingTop : vGap;
        outRect.bottom = row == (count - 1) / k ? marginBottom + paddingBottom : 0;
    }
}
