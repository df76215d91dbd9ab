/*
 * Lists SubsidyGoodsBean products as a vlayout section of SubsidyGoodsHolder rows and opens each
 * product's page in ShoppingActivity on tap. It behaves like SubsidyGoods1Adapter except for the
 * row holder, having no getData(), and addItems() not accepting null.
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

public class SubsidyGoodsAdapter extends DelegateAdapter.Adapter<SubsidyGoodsHolder> {
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    private List<SubsidyGoodsBean> items;

    public SubsidyGoodsAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Empties the list in place, or creates it on first use, then redraws every row.
     */
    public void clear() {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts after the current last row and announces just that range: 8 existing plus 4 new
     * gives positions 8–11. A null data list throws from addAll.
     */
    public void addItems(List<SubsidyGoodsBean> data) {
        if (items == null)
            items = new ArrayList<>();
        int originSize = items.size();
        items.addAll(data);
        notifyItemRangeInserted(originSize, data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull SubsidyGoodsHolder holder, int position) {
        holder.setData(items.get(position));
        holder.itemView.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) return;
            // Builds the page URL from goodsPageUrl and the goods id, looked up by the bound
            // position when tapped. It only runs when isFastClick() returns true.
            ShoppingActivity.start(activity, AppUrls.goodsPageUrl + items.get(position).getGoods_id());
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SubsidyGoodsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder's int argument is passed as 0.
        return new SubsidyGoodsHolder(viewGroup, 0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}
