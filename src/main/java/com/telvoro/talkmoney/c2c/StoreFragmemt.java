/*
 * Shows a paged list of C2C stores fetched with the device location, under a top bar padded below
 * the status bar, with an optional flash-sale image as a list header. setupView wires the search,
 * refresh, tab and radio-button listeners, then starts the seckill and store requests. Every sort
 * control leaves exactly one of the four sort fields set, resets page to 1 and calls loadStores.
 * loadStores posts the location, page and sort fields to C2c/ShowC2cStore/search_store and passes
 * the results to showData. loadSeckill fetches today's image, and showSeckillImage adds, refreshes
 * or removes the header; StoreItemHolder binds each row and opens store, goods or similar-store
 * pages in ShoppingActivity.
 */
package com.telvoro.talkmoney.c2c;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.amap.api.location.AMapLocation;
import com.base.ListFragment;
import com.google.android.material.tabs.TabLayout;
import com.telvoro.maplib.DistanceUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.SeckillImageBean;
import com.telvoro.talkmoney.c2c.bean.StoreBean;
import com.telvoro.talkmoney.common.RentApp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.StatusBarUtil;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.NumberParser;
import unnamed.PostRequest;

public class StoreFragmemt extends ListFragment<StoreBean> {


    /**
     * Coordinates sent with each store search. They start at 0 and keep their last value when
     * RentApp.getLocation() returns null, so a search made before any location fix sends 0,0.
     */
    private double latitude = 0, longitude = 0;
    private AMapLocation location;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.distance)
    RadioButton distance;
    @BindView(R.id.sales)
    RadioButton sales;
    @BindView(R.id.views)
    RadioButton views;
    @BindView(R.id.redPacket)
    RadioButton redPacket;

    /**
     * Sort parameters; after any sort change exactly one is non-null. Distance uses "1" and the
     * others use "2". distanceSort starts as "1", so the first load sorts by distance, matching
     * tab 0.
     */
    private String distanceSort = "1";
    private String salesSort;
    private String viewsSort;
    private String redPacketSort;
    /**
     * Header view captured in do__4; showSeckillImage reuses it to load a new image without adding
     * a second header.
     */
    private View seckillView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near_store;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreItemHolder(parent);
    }

    @Override
    protected void setupView() {
        // Default height from StatusBarUtil. It stays in use when getRootWindowInsets is missing
        // at runtime, because the NoSuchMethodError is caught and ignored.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
        try {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // On API 23 and later the real top inset is used. The insets are null before the
                // decor view is attached, and then the utility value is used instead.
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    statusBarHeight = windowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
                }
            } else {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) {
        }
        NumberParser.setLevel(RentApp.getUserInfo().getLevel_id());
        rootView.setPadding(0, statusBarHeight, 0, 0);
        search.setOnClickListener(v -> {
            ShoppingActivity.start(activity, ImageUrlUtils.SEARCH_URL,
                    AppConfig.getToken(), RentApp.getUserInfo().getUid());
        });
        setRefreshListener();
        // Pull-to-refresh starts again from page 1 and also refetches the seckill image, so a
        // changed or removed image appears after a refresh.
        rv.setRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
            loadSeckill();
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Positions 0, 1 and 2 map to distance, sales and views; any other position
                // changes nothing. Reselecting the current tab does not reload.
                switch (pos) {
                    case 0:
                        distanceSort = "1";
                        salesSort = null;
                        viewsSort = null;
                        redPacketSort = null;
                        page = 1;
                        loadStores();
                        break;
                    case 1:
                        distanceSort = null;
                        salesSort = "2";
                        viewsSort = null;
                        redPacketSort = null;
                        page = 1;
                        loadStores();
                        break;
                    case 2:
                        distanceSort = null;
                        salesSort = null;
                        viewsSort = "2";
                        redPacketSort = null;
                        page = 1;
                        loadStores();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        distance.setOnCheckedChangeListener((compoundButton, b) -> {
            // The checked-change listener also fires for the button that loses its check.
            // Returning on false means only the newly checked button triggers a reload, so each
            // change causes one reload.
            if (!b) return;
            distanceSort = "1";
            salesSort = null;
            viewsSort = null;
            redPacketSort = null;
            page = 1;
            loadStores();
        });

        sales.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) return;
            distanceSort = null;
            salesSort = "2";
            viewsSort = null;
            redPacketSort = null;
            page = 1;
            loadStores();
        });
        views.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) return;
            distanceSort = null;
            salesSort = null;
            viewsSort = "2";
            redPacketSort = null;
            page = 1;
            loadStores();
        });
        redPacket.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) return;
            distanceSort = null;
            salesSort = null;
            viewsSort = null;
            redPacketSort = "2";
            page = 1;
            loadStores();
        });
        // Both requests start at once, and their results arrive independently of each other.
        loadSeckill();
        loadData();
    }

    @Override
    protected void loadData() {
        // Uses whatever value page holds at the time; refresh and every sort change set it to 1
        // first.
        loadStores();

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        activity.finish();
    }


    /**
     * Binds one StoreBean. Only the first goods entry is shown, and the goods views are cleared
     * when the list is null or empty.
     */
    class StoreItemHolder extends BaseViewHolder<StoreBean> {
        ImageView store_logo = (ImageView) else__2(R.id.store_logo);
        RelativeLayout store_layout = (RelativeLayout) else__2(R.id.storeLl);
        ImageView promote_img = (ImageView) else__2(R.id.promote_img);
        TextView similarstore = (TextView) else__2(R.id.similarstore);
        TextView market_price = (TextView) else__2(R.id.market_price);
        RelativeLayout goods_layout = (RelativeLayout) else__2(R.id.goodsLl);

        public StoreItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_near_store);
        }

        @Override
        public void this__2(StoreBean storeBean) {
            super.this__2(storeBean);
            ImageLoader.loadRound(StoreFragmemt.this.activity, ImageUrlUtils.getFullUrl(storeBean.getStore_logo()), store_logo);
            class__2(R.id.store_name, storeBean.getStore_name());
            // The badge is visible only when the flag is exactly "1". A null or empty flag hides
            // it without calling equals on null.
            if (!TextUtils.isEmpty(storeBean.getIs_enterprise_store())) {
                final__2(R.id.vip_qiye, storeBean.getIs_enterprise_store().equals("1"));
            } else {
                final__2(R.id.vip_qiye, false);
            }
            if (!TextUtils.isEmpty(storeBean.getHas_bond())) {
                final__2(R.id.vip_money, storeBean.getHas_bond().equals("1"));
            } else {
                final__2(R.id.vip_money, false);
            }
            class__2(R.id.store_sales_volume, "•销量" + storeBean.getStore_sales_volume());
            class__2(R.id.count, "•共" + storeBean.getCount() + "件商品");
            // A numeric distance is passed to DistanceUtils.formatDistance. A value Float.valueOf
            // cannot parse, such as "1.2km", is shown raw as "距离1.2km". An empty distance leaves
            // the view unchanged.
            if (!TextUtils.isEmpty(storeBean.getDistance())) {
                try {
                    class__2(R.id.distance, "距离" + DistanceUtils.formatDistance(Float.valueOf(storeBean.getDistance())));
                } catch (NumberFormatException e) {
                    class__2(R.id.distance, "距离" + storeBean.getDistance());
                }
            }
            // An empty credit is shown as "•信誉100".
            class__2(R.id.credit, "•信誉" + (TextUtils.isEmpty(storeBean.getCredit()) ? "100" : storeBean.getCredit()));
            List<StoreBean.GoodsBean> goodsBeans = storeBean.getGoods();
            // Only goods index 0 is shown.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                StoreBean.GoodsBean goodsBean = goodsBeans.get(0);
                ImageLoader.load(for__3(), goodsBean.getGoods_thumb(), promote_img);
                class__2(R.id.short_goods_name, goodsBean.getGoods_name());
                final__2(R.id.backLuckyLl, !TextUtils.isEmpty(goodsBean.getReturn_tips()));
                class__2(R.id.backLucky, goodsBean.getReturn_tips());
                class__2(R.id.price, goodsBean.getGoods_price());
                class__2(R.id.market_price, "¥" + goodsBean.getGoods_market_price());
                market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goods_layout.setOnClickListener(v -> {
                    // The click goes ahead only when ClickUtils.isFastClick(300) returns true. The
                    // same check guards the store click and the similar-store click.
                    if (!ClickUtils.isFastClick(300)) return;
                    ShoppingActivity.start(StoreFragmemt.this.activity, ImageUrlUtils.GOODS_URL + goodsBean.getGoods_id(),
                            AppConfig.getToken(), RentApp.getUserInfo().getUid());
                });
            } else {
                // Rows are reused by the list, so every goods field and the goods click are reset
                // here. Without this, a store with no goods would show the previous row's product
                // and open it when tapped.
                promote_img.setImageDrawable(null);
                class__2(R.id.short_goods_name, "");
                final__2(R.id.backLuckyLl, false);
                class__2(R.id.backLucky, "");
                class__2(R.id.price, "");
                class__2(R.id.market_price, "");
                goods_layout.setOnClickListener(null);
            }
            store_layout.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(300)) return;
                ShoppingActivity.start(StoreFragmemt.this.activity, ImageUrlUtils.STORE_URL + storeBean.getStore_id(),
                        AppConfig.getToken(), RentApp.getUserInfo().getUid());
            });
            similarstore.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(300)) return;
                Map<String, String> headers = new HashMap<>();
                // The store's main product is passed to ShoppingActivity in a header map, not in
                // the URL.
                headers.put("store_main_product", storeBean.getStore_main_product());
                ShoppingActivity.startWithHeaders(StoreFragmemt.this.activity, ImageUrlUtils.STORE_PRODUCTS_URL, headers,
                        AppConfig.getToken(), RentApp.getUserInfo().getUid());
            });

        }
    }

    private void loadStores() {
        location = RentApp.getLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // On the first page the answer may come from cache and then from the server; later pages
        // always go to the network.
        PostRequest listReq = (PostRequest) EasyHttp.post("C2c/ShowC2cStore/search_store")
                .params("uid", RentApp.getUserInfo().getUid())
                .params("longitude", longitude + "")
                .params("latitude", latitude + "")
                .params("page", page + "")
                .params("pageCount", pageCount + "")
                .params("distance", distanceSort)
                .params("store_sales_volume", salesSort)
                .params("store_views", viewsSort)
                .params("red_packet", redPacketSort)
                .tag("C2c/ShowC2cStore/search_store")
                .cacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE);
        addDisposable(listReq.execute(new HttpCallback<CacheResult<List<StoreBean>>>() {
            @Override
            public void onSuccess(CacheResult<List<StoreBean>> data) {
                // A null list is skipped, leaving the current rows in place.
                if (data.data != null) {
                    showData(data.data, "暂无微店！");
                }
                // After a cached answer, page is set back to 1, so the list still counts as being
                // on the first page.
                if (data.isFromCache) {
                    page = 1;
                }
            }

            @Override
            public void onError(ApiException e) {
                // Every failure shows a toast. The error view appears only when no rows are
                // listed, so a failed refresh keeps the rows already shown.
                ToastUtils.show(activity, e.getMessage());
                if (dataList.size() == 0) {
                    showError(e.getMessage());
                }
            }
        }));

    }

    private void loadSeckill() {
        // Errors are ignored, and the header stays as it was.
        addDisposable(EasyHttp.post("c2c/seckill/getTodaySeckill").execute(new HttpCallback<SeckillImageBean>() {
            @Override
            public void onSuccess(SeckillImageBean seckill) {
                showSeckillImage(seckill);
            }

            @Override
            public void onError(ApiException e) {

            }
        }));

    }

    private void showSeckillImage(SeckillImageBean seckill) {
        // An empty image removes the header through protected__2. Otherwise a header is added only
        // when return__2() reports 0, and an existing header just gets the new image.
        if (!TextUtils.isEmpty(seckill.getImg())) {
            if (adapter.return__2() == 0) {
                adapter.final__2(new RecyclerArrayAdapter.try_() {
                    @Override
                    public View if__3(ViewGroup parent) {
                        return new ImageView(activity);
                    }

                    @Override
                    public void do__4(View view) {
                        // Saved so that later refreshes load the new image into this same view.
                        seckillView = view;
                        // 360dp wide, height follows the image's aspect ratio
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                        params.width = DensityUtil.dpToPx(activity, 360.0F);
                        // Example: for img_w "720" and img_h "480", the height is 360 / 720 × 480
                        // = 240dp before it is converted to pixels.
                        params.height = DensityUtil.dpToPx(activity, (360.0F / NumberParser.parseFloat(seckill.getImg_w())) * NumberParser.parseFloat(seckill.getImg_h()));
                        view.setLayoutParams(params);
                        ImageLoader.load(activity, seckill.getImg(), (ImageView) view);
                        view.setOnClickListener(v -> {
                            // The URL is read at click time from the bean this header was built
                            // with. An empty URL makes the click do nothing.
                            String jumpUrl = seckill.getJump_url();
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                // Links containing "/c2c/index" open in ShoppingActivity with the
                                // token and uid. Any other link opens in WebViewActivity with the
                                // title "幸运购".
                                if (jumpUrl.contains("/c2c/index")) {
                                    ShoppingActivity.start(activity, jumpUrl, AppConfig.getToken(), RentApp.getUserInfo().getUid());
                                } else {
                                    Intent intent = new Intent(activity, WebViewActivity.class);
                                    intent.putExtra("title", "幸运购");
                                    intent.putExtra("url", jumpUrl);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            } else {
                // seckillView is set only in do__4. If that has not run yet, there is no view to
                // reload, so the image is skipped.
                if (seckillView != null)
                    ImageLoader.load(activity, seckill.getImg(), (ImageView) seckillView);
            }
        } else {
            adapter.protected__2();
        }
    }

}
