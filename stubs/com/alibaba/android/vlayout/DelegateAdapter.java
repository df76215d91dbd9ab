// Stand-in for vlayout (com.alibaba.android.vlayout), served only for the old support library (see LayoutHelper):
// one RecyclerView adapter made of sections (sub-adapters) shown one after another, each laid out by its own helper.
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section: its items, view types and holders, and the helper that lays it out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final SparseArray<Adapter> typeOwners = new SparseArray<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            notifyDataSetChanged();
        }
    };
    private int section, offset;

    /** View types are taken from the sections as they are; hasConsistItemType says equal types mean equal views. */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (!locate(position)) return VirtualLayoutManager.SPANS;
                return Math.max(1, Math.min(VirtualLayoutManager.SPANS, helpers.get(section)
                        .getSpanSize(offset, adapters.get(section).getItemCount(), VirtualLayoutManager.SPANS)));
            }
        });
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter a : adapters) a.unregisterAdapterDataObserver(observer);
        adapters.clear();
        helpers.clear();
        if (list != null) for (Adapter a : list) add(adapters.size(), a);
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(adapters.size(), adapter);
    }

    public void addAdapter(int index, Adapter adapter) {
        add(Math.max(0, Math.min(index, adapters.size())), adapter);
        notifyDataSetChanged();
    }

    public void removeAdapter(Adapter adapter) {
        int i = adapters.indexOf(adapter);
        if (i < 0) return;
        adapter.unregisterAdapterDataObserver(observer);
        adapters.remove(i);
        helpers.remove(i);
        notifyDataSetChanged();
    }

    private void add(int index, Adapter adapter) {
        adapters.add(index, adapter);
        helpers.add(index, adapter.onCreateLayoutHelper());
        adapter.registerAdapterDataObserver(observer);
    }

    /** Sets section and offset for a list position; false when it is past the end. */
    private boolean locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int n = adapters.get(i).getItemCount();
            if (position < start + n) {
                section = i;
                offset = position - start;
                return true;
            }
            start += n;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (Adapter a : adapters) n += a.getItemCount();
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        locate(position);
        Adapter a = adapters.get(section);
        int type = a.getItemViewType(offset);
        typeOwners.put(type, a);
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        locate(position);
        adapters.get(section).onBindViewHolder(holder, offset);
    }

    /** Gives each section's items the offsets and background its helper asks for. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final Paint paint = new Paint();

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                if (locate(parent.getChildAdapterPosition(view)))
                    helpers.get(section).getItemOffsets(outRect, offset, adapters.get(section).getItemCount());
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (!locate(parent.getChildAdapterPosition(child)) || helpers.get(section).getBgColor() == 0) continue;
                    paint.setColor(helpers.get(section).getBgColor());
                    c.drawRect(lm.getDecoratedLeft(child), lm.getDecoratedTop(child), lm.getDecoratedRight(child),
                            lm.getDecoratedBottom(child), paint);
                }
            }
        });
    }
}
