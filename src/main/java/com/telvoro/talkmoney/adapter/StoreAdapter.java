/*
 * Supplies store cards to a vlayout DelegateAdapter section, laid out by the LayoutHelper given at
 * construction. Items live in a lazily created list: clear empties it and redraws everything,
 * appendItems adds a page and notifies only the inserted range, and onBindViewHolder passes each
 * StoreBean to StoreViewHolder.this__2. Each card shows the store logo, name, two badges, a goods
 * count and up to three goods slots. A tap opens ShoppingActivity for the whole store or for a
 * single goods item, and each tap is gated by ClickUtils.isFastClick(300L).
 */
package com.telvoro.talkmoney.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.ImageUrlUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.StoreBean;
import com.telvoro.talkmoney.common.RentApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.ImageLoader;

public class StoreAdapter extends DelegateAdapter.Adapter<StoreAdapter.StoreViewHolder> {

    /**
     * Used as the launch context when a goods slot is tapped.
     */
    private BaseActivity activity;
    /**
     * Stays null until clear or appendItems runs; getItemCount treats null as empty.
     */
    private List<StoreBean> items;
    private LayoutHelper layoutHelper;

    public StoreAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }


    /**
     * Reuses the existing list when there is one, so the reference stays the same, then notifies a
     * full change.
     */
    public void clear() {
        if(items == null) {
            items = new ArrayList<>();
        }else{
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports type 5, so all rows share one view type and onCreateViewHolder
        // ignores viewType.
        int school = 5;

        return school;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        // Reads items directly; while items is null, getItemCount returns 0, so no bind reaches
        // this line.
        StoreBean member = items.get(position);

        holder.this__2(member);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void appendItems(List<StoreBean> addItems) {

        if (items == null) {
            items = new ArrayList<>();
        }

        // The old size becomes the first inserted index; for example, 10 existing items plus 5 new
        // ones notifies the range (10, 5).
        int pos = items.size();

        // A null page still creates the list but notifies nothing.
        if (addItems != null) {
            items.addAll(addItems);
            notifyItemRangeInserted(pos, addItems.size());
        }
    }

    class StoreViewHolder extends BaseViewHolder<StoreBean> {

        ImageView logoView;
        RelativeLayout storeLayout;
        ImageView  promoteImg1;
        ImageView  promoteImg2;
        ImageView  promoteImg3;
        RelativeLayout  goodsLayout1;
        RelativeLayout  goodsLayout2;
        RelativeLayout  goodsLayout3;
        public StoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_store_list);

            logoView = (ImageView) else__2(R.id.store_logo);
            storeLayout = (RelativeLayout) else__2(R.id.storeLl);
            promoteImg1 = (ImageView) else__2(R.id.promote_img);
            promoteImg2 = (ImageView) else__2(R.id.promote_img2);
            promoteImg3 = (ImageView) else__2(R.id.promote_img3);
            goodsLayout1 = (RelativeLayout) else__2(R.id.goodsLl);
            goodsLayout2 = (RelativeLayout) else__2(R.id.goodsLl2);
            goodsLayout3 = (RelativeLayout) else__2(R.id.goodsLl3);
        }

        @Override
        public void this__2(StoreBean data) {
            super.this__2(data);

            ImageLoader.load(activity, ImageUrlUtils.getImageUrl(data.getStore_logo()), logoView);
            class__2(R.id.store_name, data.getStore_name());
            // A badge shows only when its flag string equals "1"; an empty or null string and any
            // other value hide it.
            if(!TextUtils.isEmpty(data.getIs_enterprise_store())) {
                final__2(R.id.vip_qiye, data.getIs_enterprise_store().equals("1"));
            }else{
                final__2(R.id.vip_qiye, false);
            }
            if(!TextUtils.isEmpty(data.getHas_bond())) {
                final__2(R.id.vip_money, data.getHas_bond().equals("1"));
            }else{
                final__2(R.id.vip_money, false);
            }
            class__2(R.id.count,"•共"+data.getCount()+"件商品");

            // All three slots are hidden first so a recycled card that showed more goods before
            // keeps no stale slots; a slot is shown again only if the list has an item at that
            // index.
            goodsLayout1.setVisibility(View.GONE);
            goodsLayout2.setVisibility(View.GONE);
            goodsLayout3.setVisibility(View.GONE);
            List<StoreBean.GoodsBean> list = data.getGoods();
            if(list!=null&&list.size()>0) {
                // Goods after the third are iterated but match no slot, so they are not shown.
                for(int i=0;i<list.size();i++){
                    StoreBean.GoodsBean bean = list.get(i);
                    if(i==0) {
                        goodsLayout1.setVisibility(View.VISIBLE);
                        ImageLoader.loadThumb(for__3(), bean.getGoods_thumb(), promoteImg1);
                        class__2(R.id.short_goods_name, bean.getGoods_name());
                        // The coupon block shows only when the return coupon text is non-empty.
                        final__2(R.id.backLuckyLl,!TextUtils.isEmpty(bean.getReturn_coupon()));
                        class__2(R.id.backLucky, bean.getReturn_coupon());
                        class__2(R.id.price, bean.getGoods_price());
                        class__2(R.id.y, bean.getPrice_unit());
                        // Each listener captures its own bean, so a tap opens the goods shown in
                        // that slot. Taps that ClickUtils.isFastClick(300L) rejects are dropped.
                        goodsLayout1.setOnClickListener(v -> {
                            if (!ClickUtils.isFastClick(300L)) return;
                            ShoppingActivity.start(activity,ImageUrlUtils.goodsUrl+bean.getGoods_id(), AppConfig.getDeviceId(), RentApp.getUserInfo().getUid());
                        });
                    }
                    if(i==1) {
                        goodsLayout2.setVisibility(View.VISIBLE);
                        ImageLoader.loadThumb(for__3(), bean.getGoods_thumb(), promoteImg2);
                        class__2(R.id.short_goods_name2, bean.getGoods_name());
                        final__2(R.id.backLuckyLl2,!TextUtils.isEmpty(bean.getReturn_coupon()));
                        class__2(R.id.backLucky2, bean.getReturn_coupon());
                        class__2(R.id.price2, bean.getGoods_price());
                        class__2(R.id.y2, bean.getPrice_unit());
                        goodsLayout2.setOnClickListener(v -> {
                            if (!ClickUtils.isFastClick(300L)) return;
                            ShoppingActivity.start(activity, ImageUrlUtils.goodsUrl + bean.getGoods_id(), AppConfig.getDeviceId(), RentApp.getUserInfo().getUid());
                        });
                    }
                    if(i==2) {
                        goodsLayout3.setVisibility(View.VISIBLE);
                        ImageLoader.loadThumb(for__3(), bean.getGoods_thumb(), promoteImg3);
                        class__2(R.id.short_goods_name3, bean.getGoods_name());
                        final__2(R.id.backLuckyLl3,!TextUtils.isEmpty(bean.getReturn_coupon()));
                        class__2(R.id.backLucky3, bean.getReturn_coupon());
                        class__2(R.id.price3, bean.getGoods_price());
                        class__2(R.id.y3, bean.getPrice_unit());
                        goodsLayout3.setOnClickListener(v -> {
                            if (!ClickUtils.isFastClick(300L)) return;
                            ShoppingActivity.start(activity, ImageUrlUtils.goodsUrl + bean.getGoods_id(), AppConfig.getDeviceId(), RentApp.getUserInfo().getUid());
                        });
                    }
                }
            }


            storeLayout.setOnClickListener(v -> {

                if (!ClickUtils.isFastClick(300L)) return;

                // The store page is opened with an extra "type" header set to "1". Its URL is
                // storeUrl followed by the store id, the user uid, the device id and a trailing 1,
                // joined with slashes.
                Map<String, String> headers = new HashMap<>();
                headers.put("type", "1");

                // RentApp.getUserInfo() is read when the card is tapped, not when it is bound.
                ShoppingActivity.startWithHeaders(for__3(), ImageUrlUtils.storeUrl+data.getStore_id()+"/"+ RentApp.getUserInfo().getUid()
                        +"/"+ AppConfig.getDeviceId()+"/1",headers, AppConfig.getDeviceId(), RentApp.getUserInfo().getUid());

            });

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller chooses the section layout.
        return layoutHelper;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }
}
