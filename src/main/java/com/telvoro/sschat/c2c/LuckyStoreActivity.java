/*
 * Shows a paged list of stores near the device's location, each with a horizontal row of its
 * goods. The ListActivity base drives paging. init sets up refresh, a page size of 10, and the
 * listeners for the title bar and scrolling. loadData posts the location and page number, caches
 * only page 1, and passes each returned list to onDataLoaded. The page-1 response also supplies
 * the title bar's right text and the btnUrl that its click uses. StoreViewHolder binds one store
 * and builds a nested adapter of GoodsViewHolder items. Tapping a store or a goods item opens the
 * matching page in ShoppingActivity.
 */
package com.telvoro.sschat.c2c;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AppUrls;
import com.amap.api.location.AMapLocation;
import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LuckyStoreBean;
import com.telvoro.sschat.c2c.bean.StoreBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class LuckyStoreActivity extends ListActivity<StoreBean> {
    private CommonTitleBar titleBar;
    private ImageView backToTopView;

    /**
     * These default to 0 and, being fields, keep their last values when a later load finds no
     * location.
     */
    private double latitude = 0;
    private double longitude = 0;
    private AMapLocation location;
    /**
     * Replaced on every page-1 response, so it may become null or empty; the right-text click then
     * falls back to the VIP centre.
     */
    private String btnUrl;

    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titleBar);
        backToTopView = (ImageView) findViewById(R.id.backToTopView);
    }

    @Override
    protected void init() {
        initView();
        initRefreshListener();
        enableFirstPageLoadMore();
        // This page size is sent as pageCount in loadData.
        setPageSize(10);
        // ACTION_LEFT_BUTTON closes the screen. ACTION_RIGHT_TEXT opens the btnUrl taken from the first page, or the
        // VIP centre when the server sent none.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
            if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                if (TextUtils.isEmpty(btnUrl)) {
                    startActivity(VipCentreActivity.class);
                } else {
                    ShoppingActivity.start(mContext, btnUrl);
                }
            }
        });

        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
                int firstVisibleItemCount = layoutManager.findFirstVisibleItemPosition();
                // The button shows only while item 0 is on screen and its top has moved at most
                // dp_150 above the list. For example, with dp_150 at 300px, a top of -100 gives
                // 100 <= 300, which is visible. A top of -400 hides it, as does any first visible
                // position above 0.
                if (firstVisibleItemCount == 0) {
                    View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemCount);
                    if (-firstVisibleView.getTop() <= (int) getResources().getDimension(R.dimen.dp_150)) {
                        backToTopView.setVisibility(View.VISIBLE);
                    } else {
                        backToTopView.setVisibility(View.GONE);
                    }
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_lucky_store;
    }

    @Override
    protected void loadData() {
        //此处获取经纬度
        location = LocationManager.getInstance().getLocation();
        // When no location is available, the previous coordinates, or 0, are sent.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // Page 1 uses CACHEANDREMOTE, so a cached result can be delivered before the fresh one.
        // Later pages use NO_CACHE.
        PostRequest request = EasyHttp.post("c2c/showC2cStore/luckyStore")
                .addParam("longitude", longitude + "")
                .addParam("latitude", latitude + "")
                .addParam("page", page + "")
                .addParam("pageCount", pageSize + "")
                .setTag("C2c/showC2cStore/luckyStore")
                .setCacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE);
        addDisposable(request.execute(new HttpCallback<CacheResult<LuckyStoreBean>>() {
            @Override
            public void onSuccess(CacheResult<LuckyStoreBean> openStoreBeanCacheResult) {
                // Only page-1 responses update the header. An empty btn_text keeps the current
                // right text, but btnUrl is overwritten regardless.
                if (page == 1) {
                    //初次加载或刷新
                    if (!TextUtils.isEmpty(openStoreBeanCacheResult.data.getBtn_text())) {
                        titleBar.getRightTextView().setText(openStoreBeanCacheResult.data.getBtn_text());
                    }
                    btnUrl = openStoreBeanCacheResult.data.getBtn_url();
                }
                // A null list skips onDataLoaded entirely. The text passed in is the empty-list
                // message.
                if (openStoreBeanCacheResult.data.getList() != null) {
                    onDataLoaded(openStoreBeanCacheResult.data.getList(), "暂无幸运商家！");
                }
                // After a cached delivery the page resets to 1, so a following delivery for the
                // same request takes the page == 1 branch again.
                if (openStoreBeanCacheResult.isFromCache) {
                    page = 1;
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                // The error view replaces the list only when nothing is loaded yet. Otherwise a
                // toast appears and the existing items stay.
                if (dataList.size() == 0) {
                    showErrorView(e.getMessage());
                }
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    class StoreViewHolder extends BaseViewHolder<StoreBean> {
        RecyclerArrayAdapter<StoreBean.GoodsBean> goodsAdapter;
        ImageView storeLogo = getView(R.id.store_logo);
        ImageView goStore = getView(R.id.goStore);
        /**
         * This RecyclerView id comes from the maplib module's R class, not this app's.
         */
        RecyclerView goodsRecycler = getView(com.telvoro.maplib.R.id.mRecyclerView);
        RelativeLayout storeLayout = getView(R.id.storeLl);


        public StoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_store);
        }

        @Override
        public void setData(StoreBean storeBean) {
            super.setData(storeBean);
            ImageLoader.load(mContext, storeBean.getStore_logo(), storeLogo);
            setText(R.id.store_name, storeBean.getStore_name());
            // The enterprise badge shows only when the value equals "1". A null or empty value
            // hides it.
            if (!TextUtils.isEmpty(storeBean.getIs_enterprise_store())) {
                setVisible(R.id.vip_qiye, storeBean.getIs_enterprise_store().equals("1"));
            } else {
                setVisible(R.id.vip_qiye, false);
            }
            if (!TextUtils.isEmpty(storeBean.getHas_bond())) {
                setVisible(R.id.vip_money, storeBean.getHas_bond().equals("1"));
            } else {
                setVisible(R.id.vip_money, false);
            }
            // The sales-volume text is always cleared.
            setText(R.id.store_sales_volume, "");
            // For example, a count of 5 and a distance of "800m" produce "•共5件商品 •800m".
            setText(R.id.count, "•共" + storeBean.getCount() + "件商品" + " •" + storeBean.getDistance());
            storeLayout.setOnClickListener(v -> {
                // The tap proceeds only when isFastClick(300) returns true; otherwise it is
                // ignored.
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("type", "1");
                // The store URL is built as shopPageUrl + store_id/uid/token/1 and sent with a
                // "type"="1" header.
                ShoppingActivity.startWithHeaders(mContext, AppUrls.shopPageUrl + storeBean.getStore_id() + "/"
                        + UserSession.getInstance().getUserInfo().getUid() + "/" + UserPrefs.getToken() + "/1", headers);
            });

            List<StoreBean.GoodsBean> list = storeBean.getGoods();
            // The goods adapter is rebuilt on every bind. When there are no goods the adapter is
            // cleared, so a recycled holder does not show the previous store's items.
            if (list != null && list.size() > 0) {
                goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                goodsAdapter = new RecyclerArrayAdapter<StoreBean.GoodsBean>(mContext, list) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new GoodsViewHolder(parent, storeBean.getStore_id());
                    }
                };
                goodsRecycler.setAdapter(goodsAdapter);
                // The click uses the list captured in this bind, so the position indexes this
                // store's goods.
                goodsAdapter.setOnItemClickListener((position) -> {
                    String url = AppUrls.goodsPageUrl + list.get(position).getGoods_id();
                    ShoppingActivity.start(mContext, url);
                });
            } else {
                goodsRecycler.setAdapter(null);
            }
        }

        class GoodsViewHolder extends BaseViewHolder<StoreBean.GoodsBean> {
            ImageView goodsThumb = getView(R.id.goods_thumb1);
            TextView marketPrice = getView(R.id.market_price);

            public GoodsViewHolder(ViewGroup itemView, String storeId) {
                super(itemView, R.layout.item_lucky_store_goods);
            }

            @Override
            public void setData(StoreBean.GoodsBean data) {
                super.setData(data);
                ImageLoader.load(mContext, data.getGoods_thumb(), goodsThumb);
                setText(R.id.goods_name1, data.getGoods_name());
                setText(R.id.market_price, data.getGoods_market_price());
                // OR-ing in the flag adds the strike-through and keeps the paint's existing flags.
                marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                setText(R.id.goods_price1, data.getGoods_price());
                setText(R.id.unit, data.getUnit());
            }
        }
    }
}
