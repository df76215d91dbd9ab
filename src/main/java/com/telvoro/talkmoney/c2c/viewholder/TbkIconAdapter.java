/*
 * Feeds a list of IconBean entries into a vlayout section. It creates a TbkIconViewHolder for each
 * entry and binds icons.get(position), and it hands the click listener set here to each holder as
 * that holder is bound.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.talkmoney.c2c.bean.TbkBean;

import java.util.List;

public class TbkIconAdapter extends DelegateAdapter.Adapter<TbkIconViewHolder>{
    private BaseActivity activity;

    private LayoutHelper layoutHelper;

    private List<TbkBean.IconBean> icons;

    private TbkIconViewHolder.OnIconClickListener listener;

    public TbkIconAdapter(BaseActivity activity, List<TbkBean.IconBean> icons, LayoutHelper layoutHelper){
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.icons = icons;
    }

    @Override
    public TbkIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TbkIconViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TbkIconViewHolder holder, int position) {
        // Only a non-null listener is passed down, and each holder keeps the one it got, so a
        // listener set or cleared later reaches only holders bound afterwards.
        if (listener != null){
            holder.setOnIconClickListener(listener);
        }
        holder.this__2(icons.get(position));
    }

    /**
     * Replaces the list and refreshes every row; a null list gives zero items.
     */
    public void setIcons(List<TbkBean.IconBean> icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    public void setOnIconClickListener(TbkIconViewHolder.OnIconClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Every row shares view type 1, since all rows use the same holder and layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return icons==null?0:icons.size();
    }
}
