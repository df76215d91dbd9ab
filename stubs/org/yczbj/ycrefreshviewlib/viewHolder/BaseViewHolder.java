// Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry here serves: the item holder
// of RecyclerArrayAdapter, with the members this code calls, on androidx RecyclerView.
package org.yczbj.ycrefreshviewlib.viewHolder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Binds one item; subclasses fill their views here. */
    public void setData(M data) {
    }

    /** Binds one item with its data position; by default setData. */
    public void setData(M data, int position) {
        setData(data);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseViewHolder<M> setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder<M> setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public BaseViewHolder<M> setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder<M> setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder<M> setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder<M> setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
        return this;
    }

    /** Position of the item in the adapter's data, without the header rows. */
    public int getDataPosition() {
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        int position = getBindingAdapterPosition();
        return adapter instanceof RecyclerArrayAdapter ? position - ((RecyclerArrayAdapter<?>) adapter).getHeaderCount() : position;
    }

    /** Taps and long presses on this child view go to the adapter's child listeners. */
    public void addOnClickListener(int id) {
        View view = getView(id);
        view.setOnClickListener(v -> {
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) getBindingAdapter();
            if (adapter != null && adapter.childClickListener != null) adapter.childClickListener.onItemChildClick(v, getDataPosition());
        });
        view.setOnLongClickListener(v -> {
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) getBindingAdapter();
            if (adapter == null || adapter.childLongClickListener == null) return false;
            adapter.childLongClickListener.onItemLongClick(v, getDataPosition());
            return true;
        });
    }
}
