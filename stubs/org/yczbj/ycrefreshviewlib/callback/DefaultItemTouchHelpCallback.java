// Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry here serves: the ItemTouchHelper
// callback that reports drags (onMove) and swipes (onSwiped) to a listener.
package org.yczbj.ycrefreshviewlib.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

    public interface OnItemTouchCallbackListener {
        boolean onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    private final OnItemTouchCallbackListener listener;
    private boolean dragEnabled, swipeEnabled;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }

    /** Long-press dragging on or off. */
    public void setDragEnable(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Swiping on or off. */
    public void setSwipeEnable(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // This stub gives grids swipe flags LEFT|RIGHT and keeps UP|DOWN dragging for horizontal
        // lists. YCRefreshView gives grids no swipe, and for horizontal lists it drags LEFT|RIGHT
        // and swipes UP|DOWN.
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        return listener.onMove(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder.getBindingAdapterPosition());
    }
}
