/*
 * Provides a BaseAdapter over a list where subclasses only fill item views. getView asks
 * ViewHolder.obtain for a holder, which inflates layoutId for a new row or reuses the holder
 * stored in a recycled view's tag. It then passes the holder, the item and the position to
 * bindView. The holder caches views by id, so binding the same row again skips findViewById.
 */
package com.view.inputpwd;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * Read directly by getCount and getItem, and positions index this list, so it must not be
     * null.
     */
    protected List<T> items;
    protected Context context;
    protected final int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(position, convertView, parent);
        // bindView runs on every call, recycled views included, so it must set every view state it
        // touches; otherwise a view keeps the state left from another row.
        bindView(holder, getItem(position), position);
        return holder.getItemView();
    }

    public abstract void bindView(ViewHolder holder, T obj, int position);

    public static class ViewHolder {
        /**
         * Views cached by id, filled lazily by findView and tied to this one item view.
         */
        private final SparseArray<View> views;
        private View itemView;
        private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            this.views = new SparseArray<View>();
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The tag is how obtain finds this holder again when the view comes back as
            // convertView.
            itemView.setTag(this);
        }

        public static ViewHolder obtain(Context context, View convertView,
                                        ViewGroup parent, int layoutId, int position) {
            // A recycled convertView must be one created here, since its tag is cast to
            // ViewHolder.
            if (convertView == null) {
                return new ViewHolder(context, parent, layoutId, position);
            }
            return (ViewHolder) convertView.getTag();
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public View getItemView() {
            return itemView;
        }

        public ViewHolder setText2(int viewId, String value) {
            TextView view = findView(viewId);
            view.setText(value);
            return this;
        }
    }
}
