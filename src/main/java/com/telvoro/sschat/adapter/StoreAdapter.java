/*
 * Feeds a vlayout DelegateAdapter with store cards, each using the single LayoutHelper given at
 * construction. clear() empties the list and addStores() appends to it with a range-insert
 * notification. Binding shows the store logo and name, two badges, a goods count and up to three
 * promoted goods. Tapping a goods slot opens its goods page, and tapping the store opens the shop
 * page built from the store id and the current user's uid and token.
 */
package com.telvoro.sschat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.AppUrls;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.StoreBean;
import com.telvoro.sschat.singleton.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickUtils;
import unnamed.UserPrefs;
import unnamed.ImageLoader;

public class StoreAdapter extends DelegateAdapter.Adapter<StoreAdapter.StoreViewHolder>{

    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    /**
     * Stays null until clear or addStores is first called; getItemCount treats null as zero rows.
     */
    private List<StoreBean> stores;

    public StoreAdapter(BaseActivity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Makes sure the list exists and is empty, then refreshes everything.
     */
    public void clear() {
        if (stores== null){
            stores= new ArrayList<>();
        }else{
            stores.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int i) {
        // Only reached for positions below getItemCount, which is 0 while stores is null, so the
        // list exists here.
        holder.setData(stores.get(i));
    }

    @Override
    public int getItemCount() {
        return stores == null ? 0 : stores.size();
    }

    /**
     * The list is created even when the argument is null, but only a non-null argument adds rows.
     * With 10 stores held, adding 5 notifies an insert at 10 with count 5.
     */
    public void addStores(List<StoreBean> stores) {
        if (this.stores == null) this.stores = new ArrayList<>();
        int oldProvinceCount = this.stores.size();
        if (stores!= null){
            this.stores.addAll(stores);
            notifyItemRangeInserted(oldProvinceCount, stores.size());
        }
    }


    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same LayoutHelper instance from the constructor is returned for the whole adapter.
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 5, so all rows share one StoreViewHolder layout.
        return 5;
    }

    class StoreViewHolder extends BaseViewHolder<StoreBean>{
        ImageView logoView, promoteImg, promoteImg2, promoteImg3;
        RelativeLayout storeLayout, goodsLayout, goodsLayout2, goodsLayout3;
        public StoreViewHolder(ViewGroup root) {
            super(root, R.layout.item_store_list);
            logoView = (ImageView) getView(R.id.store_logo);
            storeLayout = (RelativeLayout) getView(R.id.storeLl);
            promoteImg = (ImageView) getView(R.id.promote_img);
            promoteImg2 = (ImageView) getView(R.id.promote_img2);
            promoteImg3 = (ImageView) getView(R.id.promote_img3);
            goodsLayout = (RelativeLayout) getView(R.id.goodsLl);
            goodsLayout2 = (RelativeLayout) getView(R.id.goodsLl2);
            goodsLayout3 = (RelativeLayout) getView(R.id.goodsLl3);
        }

        @Override
        public void setData(final StoreBean data) {
            super.setData(data);
            ImageLoader.load(activity, AppUrls.resolveUrl(data.getStore_logo()), logoView);
            setText(R.id.store_name, data.getStore_name());
            // The badge flags are strings. Only "1" shows a badge, and a null or empty value hides
            // it.
            if (!TextUtils.isEmpty(data.getIs_enterprise_store())){
                setVisible(R.id.vip_qiye, data.getIs_enterprise_store().equals("1"));
            }else {
                setVisible(R.id.vip_qiye, false);
            }
            if (!TextUtils.isEmpty(data.getHas_bond())){
                setVisible(R.id.vip_money, data.getHas_bond().equals("1"));
            }else {
                setVisible(R.id.vip_money, false);
            }
            setText(R.id.count, "•共"+data.getCount()+"件商品");
            // All three goods slots are hidden first so a recycled card with fewer goods does not
            // keep old slots visible.
            goodsLayout.setVisibility(View.GONE);
            goodsLayout2.setVisibility(View.GONE);
            goodsLayout3.setVisibility(View.GONE);
            List<StoreBean.GoodsBean> goodsList = data.getGoods();
            // Only indices 0, 1 and 2 fill a slot. A store with five goods shows the first three,
            // and further entries are passed over.
            if (goodsList!= null && goodsList.size()>0){
                for (int i =0; i< goodsList.size(); i++ ){
                    StoreBean.GoodsBean goodsBean = goodsList.get(i);
                    if (i==0){
                        goodsLayout.setVisibility(View.VISIBLE);
                        ImageLoader.load(getContext(), goodsBean.getGoods_thumb(), promoteImg);
                        setText(R.id.short_goods_name, goodsBean.getGoods_name());
                        // The coupon row is visible only when getReturn_coupon() has text.
                        setVisible(R.id.backLuckyLl, !TextUtils.isEmpty(goodsBean.getReturn_coupon()));
                        setText(R.id.backLucky, goodsBean.getReturn_coupon());
                        setText(R.id.price,goodsBean.getGoods_price());
                        setText(R.id.y,goodsBean.getPrice_unit());

                        // goodsBean is a fresh local in each loop pass, so each slot's listener
                        // opens the goods it was bound with.
                        goodsLayout.setOnClickListener(view -> {
                            // The tap is dropped when ClickUtils.isFastClick(300L) returns false.
                            if (!ClickUtils.isFastClick(300L)) return;
                            // The goods page URL is AppUrls.goodsPageUrl with the goods id
                            // appended directly.
                            ShoppingActivity.start(activity, AppUrls.goodsPageUrl+goodsBean.getGoods_id());
                        });
                    }else if (i==1){
                        goodsLayout2.setVisibility(View.VISIBLE);
                        ImageLoader.load(getContext(), goodsBean.getGoods_thumb(), promoteImg2);
                        setText(R.id.short_goods_name2, goodsBean.getGoods_name());
                        setVisible(R.id.backLuckyLl2, !TextUtils.isEmpty(goodsBean.getReturn_coupon()));
                        setText(R.id.backLucky2, goodsBean.getReturn_coupon());
                        setText(R.id.price2,goodsBean.getGoods_price());
                        setText(R.id.y2,goodsBean.getPrice_unit());

                        goodsLayout2.setOnClickListener(view -> {
                            if (!ClickUtils.isFastClick(300L)) return;
                            ShoppingActivity.start(activity, AppUrls.goodsPageUrl+goodsBean.getGoods_id());
                        });
                    }else if ((i==2 )){
                        goodsLayout3.setVisibility(View.VISIBLE);
                        ImageLoader.load(getContext(), goodsBean.getGoods_thumb(), promoteImg3);
                        setText(R.id.short_goods_name3, goodsBean.getGoods_name());
                        setVisible(R.id.backLuckyLl3, !TextUtils.isEmpty(goodsBean.getReturn_coupon()));
                        setText(R.id.backLucky3, goodsBean.getReturn_coupon());
                        setText(R.id.price3,goodsBean.getGoods_price());
                        setText(R.id.y3,goodsBean.getPrice_unit());

                        goodsLayout3.setOnClickListener(view -> {
                            if (!ClickUtils.isFastClick(300L)) return;
                            ShoppingActivity.start(activity, AppUrls.goodsPageUrl+goodsBean.getGoods_id());
                        });
                    }
                }
            }
            // The listener captures this bind's data, and a rebind replaces it.
            storeLayout.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(300L)) return;
                Map<String, String> headers = new HashMap<>();
                headers.put("type", "1");
                // For store 42 and uid 7 the URL is shopPageUrl, then 42/7/, then the UserPrefs
                // token, then /1, opened with header type=1. UserSession must hold user info at
                // tap time.
                ShoppingActivity.startWithHeaders(getContext(), AppUrls.shopPageUrl+data.getStore_id()+"/"+UserSession.getInstance().getUserInfo().getUid()+"/"+ UserPrefs.getToken()+"/"+1, headers );
            });
        }
    }
}
