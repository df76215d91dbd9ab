/*
 * Lists TbkGoodsBean items as a vlayout section of TbkGoodsViewHolder rows and gives an optional
 * click listener to each holder while binding. Callers reset the section with clear() and append
 * pages with addItems(). All rows use the same view type and the caller's layout helper.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class TbkGoodsAdapter extends DelegateAdapter.Adapter<TbkGoodsViewHolder> {
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    private List<TbkGoodsBean> items;
    private TbkGoodsViewHolder.OnGoodsClickListener listener;

    public TbkGoodsAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Empties the list in place, or creates it on first use, then refreshes the whole section.
     */
    public void clear() {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        notifyDataSetChanged();
    }

    /**
     * New rows follow the existing ones: 6 existing plus 4 new notifies positions 6–9. data must
     * not be null.
     */
    public void addItems(List<TbkGoodsBean> data) {
        if (items == null)
            items = new ArrayList<>();
        int originSize = items.size();
        items.addAll(data);
        notifyItemRangeInserted(originSize, data.size());
    }

    @Override
    public TbkGoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TbkGoodsViewHolder(viewGroup);
    }

    @Override
    public int getItemViewType(int i) {
        return 2;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TbkGoodsViewHolder holder, int position) {
        // Only a non-null listener is passed on. Once a holder has one, later binds made while the
        // adapter's listener is null leave it in place.
        if (listener != null)
            holder.setOnGoodsClickListener(listener);
        holder.setData(items.get(position));
    }

    /**
     * Only reaches rows bound after this call. Rows already on screen keep their current listener
     * until they are rebound.
     */
    public void setListener(TbkGoodsViewHolder.OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}
