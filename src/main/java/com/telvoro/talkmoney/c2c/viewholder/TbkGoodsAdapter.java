/*
 * Shows TbkGoodsBean items through TbkGoodsViewHolder in a vlayout DelegateAdapter. Callers fill
 * the list through clear and addItems. An optional OnGoodsClickListener, kept by this adapter, is
 * passed to each holder at bind time, before the bean is bound. The LayoutHelper given at
 * construction is returned as is.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class TbkGoodsAdapter extends DelegateAdapter.Adapter<TbkGoodsViewHolder> {

    private LayoutHelper layoutHelper;
    private BaseActivity activity;
    private List<TbkGoodsBean> items;
    private TbkGoodsViewHolder.OnGoodsClickListener listener;

    public TbkGoodsAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    public void clear() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * datas must not be null. Example: with 10 items held and 5 added, the inserted range starts
     * at 10 with count 5.
     */
    public void addItems(List<TbkGoodsBean> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }

        int preSize = items.size();

        items.addAll(datas);
        notifyItemRangeInserted(preSize, datas.size());
    }

    @Override
    public TbkGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TbkGoodsViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull TbkGoodsViewHolder holder, int position) {
        // The listener is handed over only when set, so a holder that never got one keeps whatever
        // it had before. Setting it before this__2 lets the bound bean's handlers see it.
        if (listener != null){
            holder.setOnItemClickListener(listener);
        }
        holder.this__2(items.get(position));
    }

    /**
     * Affects holders only from their next bind, because that is when the listener is passed on.
     */
    public void setListener(TbkGoodsViewHolder.OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 2.
        return 2;
    }


}
