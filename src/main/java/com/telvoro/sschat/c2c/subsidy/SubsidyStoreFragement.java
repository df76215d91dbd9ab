/*
 * Shows a paged list of stores that match a search keyword, each row previewing the store and its
 * first goods item. The keyword and type are read from the fragment arguments at setup. A
 * SearchEvent delivered on the main thread replaces the keyword and reloads from page 1.
 * requestPage queries search_store with keyword, page, page size and type, then passes the result
 * to onDataLoaded together with an empty-state message. Tapping a row or its goods preview opens
 * the matching page in ShoppingActivity.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.AppUrls;
import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.SearchEvent;
import com.telvoro.sschat.c2c.bean.StoreBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 巨额送券 店铺查找
 */
public class SubsidyStoreFragement extends ListFragment<StoreBean> {

    private String keywords;
    private int type;

    /**
     * Puts type and keywords in the arguments bundle, where initData reads them back. initData
     * calls getArguments() without a null check, so the fragment must be created through this
     * factory.
     */
    public static Fragment newInstance(int type, String keywords) {
        Fragment fragement = new SubsidyStoreFragement();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("keywords", keywords);
        fragement.setArguments(bundle);

        return fragement;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // The page goes back to 1 before the request, so results for the new keyword start at the
        // first page instead of continuing the old paging.
        page = 1;
        keywords = event.getSearch();
        requestPage();
    }

    @Override
    protected void initData() {
        registerEventBus();
        // Both values come from the bundle written by newInstance. A missing "type" key reads as
        // 0.
        keywords = getArguments().getString("keywords");
        type = getArguments().getInt("type");

        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // All query values are sent as strings. page and pageSize are turned into text by
        // concatenating them with an empty string.
        addDisposable(EasyHttp.get("shop/v1/goods/search_store")
                .addParam("keywords", keywords)
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .addParam("type", "" + type)
                .execute(new HttpCallback<List<StoreBean>>() {
                    @Override
                    public void onSuccess(List<StoreBean> beans) {
                        onDataLoaded(beans, "暂无搜索店铺！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request only shows a toast. onDataLoaded is not called, so the
                        // list keeps whatever it showed before.
                        ToastUtils.showToast(activity, e.getMessage());
                    }
                }));

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }

    class StoreViewHolder extends BaseViewHolder<StoreBean> {
        ImageView storeLogo;
        RelativeLayout storeLayout;
        ImageView promoteImg;
        TextView marketPrice;
        RelativeLayout goodsLayout;

        public StoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_seart_store);
            storeLogo = (ImageView) getView(R.id.store_logo);
            storeLayout = (RelativeLayout) getView(R.id.storeLl);
            promoteImg = getView(R.id.promote_img);
            marketPrice = getView(R.id.market_price);
            goodsLayout = getView(R.id.goodsLl);
        }

        @Override
        public void setData(StoreBean bean) {
            super.setData(bean);
            ImageLoader.load(activity, AppUrls.resolveUrl(bean.getStore_logo()), storeLogo);
            setText(R.id.store_name, bean.getStore_name());
            // The enterprise badge shows only when the field equals exactly "1". Null, empty or
            // any other value hides it, and TextUtils.isEmpty covers the null case before equals
            // runs.
            if (!TextUtils.isEmpty(bean.getIs_enterprise_store())) {
                setVisible(R.id.vip_qiye, bean.getIs_enterprise_store().equals("1"));
            } else {
                setVisible(R.id.vip_qiye, false);
            }

            if (!TextUtils.isEmpty(bean.getHas_bond())) {
                setVisible(R.id.vip_money, bean.getHas_bond().equals("1"));
            } else {
                setVisible(R.id.vip_money, false);
            }
            setText(R.id.count, "•共" + bean.getCount() + "件商品");


            List<StoreBean.GoodsBean> goodsList = bean.getGoods();
            // The goods preview is shown only for a non-null, non-empty goods list, and only the
            // first item is used. For example, a store with three goods previews goods.get(0).
            setVisible(R.id.goodsLl, goodsList != null && goodsList.size() > 0);
            if(goodsList!=null && goodsList.size()>0){

                StoreBean.GoodsBean goodsBean = goodsList.get(0);

                ImageLoader.load(getContext(), goodsBean.getGoods_thumb(), promoteImg);
                setText(R.id.short_goods_name, goodsBean.getGoods_name());
                // The coupon row is hidden when the coupon text is empty, but the text is still
                // set either way.
                setVisible(R.id.backLuckyLl,!TextUtils.isEmpty(goodsBean.getReturn_coupon()));
                setText(R.id.backLucky, goodsBean.getReturn_coupon());

                setText(com.telvoro.maplib.R.id.price, goodsBean.getGoods_price());
                setText(R.id.market_price,"¥"+goodsBean.getGoods_market_price());
                // Adds the strike-through flag with a bitwise OR, so the paint flags already set
                // are kept.
                marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                setText(R.id.y,goodsBean.getPrice_unit());
                goodsLayout.setOnClickListener(v -> {

                    // The click is ignored unless ClickUtils.isFastClick(300L) returns true.
                    if (!ClickUtils.isFastClick(300L)) {
                        return;
                    }
                    // The goods page URL is goodsPageUrl followed directly by the goods id.
                    ShoppingActivity.start(activity, AppUrls.goodsPageUrl + goodsBean.getGoods_id());
                });

            }

            storeLayout.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(300L)) {
                    return;
                }
                Map<String,String> headers = new HashMap<>();
                headers.put("type","1");
                // The shop URL joins store id, current user uid and token with slashes and ends in
                // "/1". It is sent with a header type=1. This requires a logged-in user, because
                // getUserInfo() is dereferenced directly.
                ShoppingActivity.startWithHeaders(getContext(), AppUrls.shopPageUrl + bean.getStore_id() + "/" + UserSession.getInstance().getUserInfo().getUid() + "/" + UserPrefs.getToken()+"/1",headers);
            });

        }
    }

    @Override
    protected int getCustomLayoutId() {
        // Returning 0 reports no custom layout id to ListFragment.
        return 0;
    }
}
