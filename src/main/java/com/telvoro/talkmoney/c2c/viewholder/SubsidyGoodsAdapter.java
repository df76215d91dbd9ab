/*
 * Shows SubsidyGoodsBean products through SubsidyGoodsHolder in a vlayout DelegateAdapter, and
 * opens the tapped product's page in ShoppingActivity. Callers fill the list through clear and
 * addItems. Each bind hands the bean to the holder and sets a tap handler that builds the goods
 * URL and passes the current token and uid.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.ImageUrlUtils;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.SubsidyGoodsBean;
import com.telvoro.talkmoney.common.RentApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ClickUtils;

public class SubsidyGoodsAdapter extends DelegateAdapter.Adapter<SubsidyGoodsHolder> {

    private LayoutHelper layoutHelper;
    private BaseActivity activity;
    private List<SubsidyGoodsBean> items;

    public SubsidyGoodsAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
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
     * Unlike the similar adapter, it does not check for null, so datas must be non-null. Example:
     * with 4 items held and 2 added, the inserted range starts at 4 with count 2.
     */
    public void addItems(List<SubsidyGoodsBean> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }

        int preSize = items.size();

        items.addAll(datas);
        notifyItemRangeInserted(preSize, datas.size());
    }


    @Override
    public void onBindViewHolder(@NonNull SubsidyGoodsHolder holder, int position) {
        holder.this__2(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // The item is read from items at tap time, using the position captured at bind.
            ShoppingActivity.start(activity, ImageUrlUtils.goodsUrlPrefix + items.get(position).getGoods_id(), AppConfig.getToken(), RentApp.getUserInfo().getUid());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SubsidyGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder always receives viewType 0.
        return new SubsidyGoodsHolder(parent, 0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 4.
        return 4;
    }

}
