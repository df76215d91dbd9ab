// Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry here serves: the list adapter
// with header/footer rows, item clicks and a load-more footer, with the members this code calls, on androidx
// RecyclerView.
package org.yczbj.ycrefreshviewlib.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lays rows out as headers, then data items, then footers, so every notify call and click handler
 * shifts a data index by the header count. Header and footer rows get negative view types counting
 * down from their two bases, and onCreateViewHolder maps these back to the ItemView that builds
 * the row. The first setMore or setNoMore adds the load-more footer as the last footer. While it
 * is in its MORE state, each bind with data present posts onLoadMore. loadMoreEnd switches it to
 * the no-more layout.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Told when a child view registered with the holder's addOnClickListener is tapped. */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /** Told when an item is long-pressed; true when it used the press. */
    public interface OnItemLongPressListener {
        boolean onItemLongClick(int position);
    }

    /** Told when a child view registered with the holder's addOnClickListener is long-pressed. */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /** Told when the no-more footer shows (onNoMoreShow) and when it is tapped (onNoMoreClick). */
    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    private static final int TYPE_HEADER = -1000, TYPE_FOOTER = -2000;

    private final Context context;
    private final List<T> data;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongPressListener itemLongPressListener;
    public OnItemChildClickListener childClickListener;
    public OnItemLongClickListener childLongClickListener;
    private long clickInterval;
    private long lastClick;
    private MoreFooter moreFooter;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public void add(T item) {
        data.add(item);
        notifyItemInserted(headers.size() + data.size() - 1);
    }

    /** Replaces all items. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        addAll(items);
    }

    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) return;
        int start = headers.size() + data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void insert(T item, int index) {
        data.add(index, item);
        notifyItemInserted(headers.size() + index);
    }

    public void remove(T item) {
        int index = data.indexOf(item);
        if (index >= 0) remove(index);
    }

    public void removeItem(T item) {
        remove(item);
    }

    /** Removes the item at this data position. */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** Replaces the item at this data position. */
    public void update(T item, int position) {
        data.set(position, item);
        notifyItemChanged(headers.size() + position);
    }

    public void clear() {
        data.clear();
        if (moreFooter != null) moreFooter.state = MoreFooter.MORE;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return data;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    /** Data position of the last item. */
    public int getLastPosition() {
        return data.size() - 1;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongPressListener listener) {
        itemLongPressListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemLongClickListener listener) {
        childLongClickListener = listener;
    }

    /** Header and footer rows take the whole row of a grid; items one cell. Span 0: the grid's span count. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(int span) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= headers.size() && position < headers.size() + data.size()) return 1;
                if (span > 0) return span;
                for (RecyclerView view : attached) {
                    if (view.getLayoutManager() instanceof GridLayoutManager) return ((GridLayoutManager) view.getLayoutManager()).getSpanCount();
                }
                return 1;
            }
        };
    }

    /** Item taps closer together than this many milliseconds are dropped. */
    public void setClickInterval(int interval) {
        clickInterval = interval;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addFooterView(ItemView view) {
        addFooter(view);
    }

    public void removeFooterView(ItemView view) {
        int index = footers.indexOf(view);
        if (index < 0) return;
        footers.remove(index);
        notifyItemRemoved(headers.size() + data.size() + index);
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        footers.clear();
        moreFooter = null;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /** Load-more footer: while it shows, listener asks for the next page. */
    public void setMore(int layoutId, OnLoadMoreListener listener) {
        footer().moreLayout = layoutId;
        moreFooter.moreListener = listener;
    }

    /** Footer shown once loadMoreEnd says no more pages remain. */
    public void setNoMore(int layoutId, OnNoMoreListener listener) {
        footer().noMoreLayout = layoutId;
        moreFooter.noMoreListener = listener;
    }

    public void noMore() {
        loadMoreEnd();
    }

    public void setNoMoreView(ItemView view) {
        addFooter(view);
    }

    /** No more pages: the footer switches to its no-more view. */
    public void loadMoreEnd() {
        if (moreFooter == null || moreFooter.state == MoreFooter.NO_MORE) return;
        moreFooter.state = MoreFooter.NO_MORE;
        moreFooter.update();
    }

    private final List<RecyclerView> attached = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        attached.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        attached.remove(recyclerView);
    }

    private MoreFooter footer() {
        if (moreFooter == null) {
            moreFooter = new MoreFooter();
            addFooter(moreFooter);
        }
        return moreFooter;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int index = position - headers.size();
        if (index < data.size()) return getViewType(index);
        return TYPE_FOOTER - (index - data.size());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new RowHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_FOOTER) {
            return new RowHolder(footers.get(TYPE_FOOTER - viewType).onCreateView(parent));
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition() - headers.size();
            long now = SystemClock.uptimeMillis();
            if (itemClickListener == null || index < 0 || index >= data.size() || now - lastClick < clickInterval) return;
            lastClick = now;
            itemClickListener.onItemClick(index);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int index = holder.getBindingAdapterPosition() - headers.size();
            return itemLongPressListener != null && index >= 0 && index < data.size() && itemLongPressListener.onItemLongClick(index);
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int index = position - headers.size();
        if (index < data.size()) {
            holder.setData(data.get(index), index);
        } else {
            footers.get(index - data.size()).onBindView(holder.itemView);
        }
    }

    private static class RowHolder extends BaseViewHolder<Object> {
        RowHolder(View view) {
            super(view);
        }
    }

    /** The load-more / no-more footer row. */
    private class MoreFooter implements ItemView {
        static final int MORE = 0, NO_MORE = 1;
        int state = MORE;
        int moreLayout, noMoreLayout;
        OnLoadMoreListener moreListener;
        OnNoMoreListener noMoreListener;

        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return frame;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout frame = (FrameLayout) view;
            frame.removeAllViews();
            int layout = state == MORE ? moreLayout : noMoreLayout;
            if (layout != 0) LayoutInflater.from(frame.getContext()).inflate(layout, frame, true);
            if (state == MORE) {
                frame.setOnClickListener(null);
                if (moreListener != null && !data.isEmpty()) frame.post(moreListener::onLoadMore);
            } else if (noMoreListener != null) {
                frame.setOnClickListener(v -> noMoreListener.onNoMoreClick());
                noMoreListener.onNoMoreShow();
            }
        }

        void update() {
            int index = footers.indexOf(this);
            if (index >= 0) notifyItemChanged(headers.size() + data.size() + index);
        }
    }
}
