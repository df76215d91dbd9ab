// Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry here serves: grid lines drawn
// with a drawable on the right and bottom of each cell.
package org.yczbj.ycrefreshviewlib.item;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SupportGridItemLine extends RecyclerView.ItemDecoration {

    private static final int SIZE = 1;
    private final Drawable divider;

    public SupportGridItemLine(Drawable divider) {
        this.divider = divider;
    }

    private int size(boolean width) {
        int size = width ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        return size > 0 ? size : SIZE;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, size(true), size(false));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(true), child.getBottom() + size(false));
            divider.draw(canvas);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(true), child.getBottom());
            divider.draw(canvas);
        }
    }
}
