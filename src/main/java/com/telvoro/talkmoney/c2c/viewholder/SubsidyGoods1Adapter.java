/*
 * Shows SubsidyGoodsBean products through SubsidyGoods1Holder in a vlayout DelegateAdapter, and
 * opens the tapped product's page in ShoppingActivity. Callers fill the list through clear and
 * addItems. All drawing is left to the holder. The adapter only supplies the bean and the tap
 * handler, which reads the user's token and uid at tap time.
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

public class SubsidyGoods1Adapter extends DelegateAdapter.Adapter<SubsidyGoods1Holder> {

    private LayoutHelper layoutHelper;
    private BaseActivity activity;
    private List<SubsidyGoodsBean> items;

    public SubsidyGoods1Adapter(BaseActivity activity, LayoutHelper layoutHelper) {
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

    public void addItems(List<SubsidyGoodsBean> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }

        int preSize = items.size();
        // A null batch is skipped without any notification, though the list is still created.
        if (datas!=null){
            items.addAll(datas);
            notifyItemRangeInserted(preSize, datas.size());
        }

    }


    @Override
    public void onBindViewHolder(@NonNull SubsidyGoods1Holder holder, int position) {
        holder.this__2(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // The page address is ImageUrlUtils.goodsUrlPrefix followed by the goods_id of the
            // item at the bind-time position. The token and uid are passed alongside.
            ShoppingActivity.start(activity, ImageUrlUtils.goodsUrlPrefix + items.get(position).getGoods_id(), AppConfig.getToken(), RentApp.getUserInfo().getUid());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SubsidyGoods1Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not forwarded; the holder always receives 0.
        return new SubsidyGoods1Holder(parent, 0);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

}
