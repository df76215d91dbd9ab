/*
 * Lists SubsidyGoodsBean products as a vlayout section of SubsidyGoods1Holder rows and opens the
 * product page in ShoppingActivity when a row is tapped. clear() and addItems() manage the backing
 * list. getData() hands out that same list object, so callers see later changes.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.AppUrls;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

public class SubsidyGoods1Adapter extends DelegateAdapter.Adapter<SubsidyGoods1Holder> {
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    private List<SubsidyGoodsBean> items;

    public SubsidyGoods1Adapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    public void clear() {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null page is accepted here and adds nothing. New rows start at originSize: 20 existing
     * plus 10 new gives inserted positions 20–29.
     */
    public void addItems(List<SubsidyGoodsBean> data) {
        if (items == null)
            items = new ArrayList<>();
        int originSize = items.size();
        if (data != null) {
            items.addAll(data);
            notifyItemRangeInserted(originSize, data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SubsidyGoods1Holder holder, int position) {
        holder.setData(items.get(position));
        holder.itemView.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) return;
            // The URL is AppUrls.goodsPageUrl followed by the goods id of the tapped row, read
            // again at click time. The tap only proceeds when isFastClick() returns true.
            ShoppingActivity.start(activity, AppUrls.goodsPageUrl + items.get(position).getGoods_id());
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    /**
     * Returns the live list, not a copy. It is null until clear() or addItems() has run.
     */
    public List<SubsidyGoodsBean> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SubsidyGoods1Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder's int argument is passed as 0.
        return new SubsidyGoods1Holder(viewGroup, 0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}
