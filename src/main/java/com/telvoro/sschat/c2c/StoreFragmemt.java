/*
 * Lists stores near the user in a paged list, with an optional seckill banner as the list header.
 * loadStores posts the current coordinates, the page number and the active sort key to the store
 * search endpoint. Each tab or radio handler sets one sort field, clears the others and resets
 * page to 1 before reloading. loadSeckill fetches today's banner, and showSeckillBanner adds a
 * single header or rebinds it so it reads the latest bean. Pull-to-refresh reloads both the list
 * and the banner, and StoreViewHolder binds each store with its first goods item and routes taps
 * to ShoppingActivity.
 */
package com.telvoro.sschat.c2c;

import android.graphics.Paint;
import android.os.Build;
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

import com.AppUrls;
import com.WebViewActivity;
import com.amap.api.location.AMapLocation;
import com.aop.SingleClick;
import com.base.ListFragment;
import com.google.android.material.tabs.TabLayout;
import com.telvoro.maplib.LocationManager;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.SeckillImageBean;
import com.telvoro.sschat.c2c.bean.StoreBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

//附近的店铺
public class StoreFragmemt extends ListFragment<StoreBean> {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.distance)
    RadioButton distance;
    @BindView(R.id.sales)
    RadioButton sales;
    @BindView(R.id.views)
    RadioButton views;
    @BindView(R.id.redPacket)
    RadioButton redPacket;
    /**
     * These stay 0 until LocationManager returns a location. When it returns none, the last values
     * are sent, which start at 0, 0.
     */
    private double latitude = 0;
    private double longitude = 0;
    private AMapLocation location;

    /**
     * Sort keys: each handler leaves exactly one of these non-null. The page opens sorted by
     * distance with "1", and the other keys use "2" when they are active.
     */
    private String distanceSort = "1";
    private String salesSort;
    private String viewsSort;
    private String redPacketSort;
    /**
     * Set on the header's first bind. showSeckillBanner only asks for a rebind once this is
     * non-null.
     */
    private View headerView;
    /**
     * Holds the latest banner data, which the header's onBindView reads on every bind.
     */
    private SeckillImageBean seckillBean;


    /**
     * An empty image string removes every header and so hides the banner. Otherwise the bean is
     * stored and the header is either added or rebound.
     */
    private void showSeckillBanner(SeckillImageBean bean) {
        if (TextUtils.isEmpty(bean.getImg())) {
            adapter.removeAllHeader();
            return;
        }
        seckillBean = bean;
        // The header is added once. Its ItemView reads the latest bean on each bind, so later
        // calls rebind the stored header to pick up the new size, image and jump URL.
        if (adapter.getHeaderCount() == 0) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // The header is a bare ImageView, and its size is set on bind.
                    return new ImageView(activity);
                }

                @Override
                public void onBindView(View headerView) {
                    StoreFragmemt.this.headerView = headerView;
                    // Copied into a local so the click listener keeps this bind's bean, even if
                    // seckillBean changes later.
                    SeckillImageBean current = seckillBean;
                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams(headerView.getLayoutParams());
                    // The height keeps the image's aspect ratio at full screen width: width /
                    // img_w * img_h. For example, a 1080 px screen and a 750 × 300 image give 1080
                    // / 750 * 300 = 432 px.
                    params.width = DensityUtil.getScreenWidth(activity);
                    params.height = (int) (params.width / NumberParser.parseDouble(current.getImg_w())
                            * NumberParser.parseDouble(current.getImg_h()));
                    headerView.setLayoutParams(params);
                    ImageLoader.load(activity, current.getImg(), (ImageView) headerView);
                    headerView.setOnClickListener(v -> {
                        String jumpUrl = current.getJump_url();
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            // URLs containing "/c2c/index" open in ShoppingActivity, and any other
                            // non-empty URL opens in WebViewActivity titled "幸运购". An empty URL
                            // makes the tap do nothing.
                            if (jumpUrl.contains("/c2c/index")) {
                                ShoppingActivity.start(activity, jumpUrl);
                            } else {
                                WebViewActivity.startWithUrl(activity, jumpUrl, "幸运购");
                            }
                        }
                    });
                }
            });
        } else {
            if (headerView != null) {
                // Position 0 is the single header, so this rebinds the banner with the stored
                // bean.
                adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Reads the location again on every call, so a sort change or a new page picks up fresh
     * coordinates when one is available.
     */
    private void loadStores() {
        location = LocationManager.getInstance().getLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }


        // Page 1 uses CACHEANDREMOTE, so the callback can get a cached result before the network
        // one. Later pages use NO_CACHE.
        addDisposable(EasyHttp.post("C2c/ShowC2cStore/search_store")
                .addParam("uid", UserSession.getInstance().getUserInfo().getUid())
                //经度
                .addParam("longitude", longitude + "")
                //纬度
                .addParam("latitude", latitude + "")
                .addParam("page", page + "")
                .addParam("pageCount",
                        pageSize + "")
                .addParam("distance", distanceSort)
                .addParam("store_sales_volume", salesSort)
                .addParam("store_views", viewsSort)
                .addParam("red_packet", redPacketSort)
                .setTag("C2c/ShowC2cStore/search_store")
                .setCacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE)
                .execute(new HttpCallback<CacheResult<List<StoreBean>>>() {
                    @Override
                    public void onSuccess(CacheResult<List<StoreBean>> data) {
                        // Any non-null list, empty ones included, goes to onDataLoaded with the
                        // empty-list text. A null list is skipped.
                        if (data.data != null) {
                            onDataLoaded(data.data, "暂无微店！");
                        }
                        // A cached result sets page back to 1 after onDataLoaded. The network
                        // answer for the same request then still arrives while page reads 1.
                        if (data.isFromCache) {
                            page = 1;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                        // The error view appears only when nothing is listed. If rows are already
                        // shown, only the toast appears.
                        if (dataList.size() == 0) {
                            showErrorView(e.getMessage());
                        }
                    }

                }));

    }

    /**
     * Fetches today's banner and hands it to showSeckillBanner. Errors are ignored, so any header
     * already shown stays.
     */
    private void loadSeckill() {
        addDisposable(EasyHttp.post("c2c/seckill/getTodaySeckill")
                .execute(new HttpCallback<SeckillImageBean>() {
                    @Override
                    public void onSuccess(SeckillImageBean bean) {
                        showSeckillBanner(bean);

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }

    @SingleClick
    @OnClick(2131296436)
    public void onViewClicked() {
        // Finishes the hosting activity as a whole.
        activity.finish();
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_near_store;
    }

    @Override
    protected void initData() {
        // Starts from StatusBarUtils2's height. On Android 6.0 and later, the decor view's top
        // system window inset replaces it when insets are available. A NoSuchMethodError keeps
        // whatever height was already set.
        int height = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
        try {
            int sdk = android.os.Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.M) {// android 6.0 以后
                WindowInsets windowInsets = activity.getWindow().getDecorView()
                        .getRootWindowInsets();
                if (windowInsets != null) {
                    height = windowInsets.getSystemWindowInsetTop();
                } else {
                    height = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
                }
            } else {
                height = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) {
        }
        // Passes the current user's level id to NumberParser before any data is loaded or bound.
        NumberParser.setLevelId(UserSession.getInstance().getUserInfo().getLevel_id());
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, height, 0, 0);
        search.setOnClickListener(v -> ShoppingActivity.start(activity, AppUrls.forwardUrl));

        //是否开启加载更多
        enableFirstPageLoadMore();

        // Refreshing restarts at page 1 and also reloads the banner.
        refreshView.setRefreshListener(refreshLayout -> {
            page = 1;
            requestPage();
            loadSeckill();
        });

        // Tab positions 0, 1 and 2 map to distance, sales and views. Each resets page to 1 and
        // reloads only the stores, not the banner. Any other position changes nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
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

        // Unchecked events return early, so switching from one radio button to another triggers a
        // single reload, from the newly checked one.
        distance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            distanceSort = "1";
            salesSort = null;
            viewsSort = null;
            redPacketSort = null;
            page = 1;
            loadStores();
        });

        sales.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            distanceSort = null;
            salesSort = "2";
            viewsSort = null;
            redPacketSort = null;
            page = 1;
            loadStores();
        });

        views.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            distanceSort = null;
            salesSort = null;
            viewsSort = "2";
            redPacketSort = null;
            page = 1;
            loadStores();
        });

        // This is the only handler that sets the redPacket sort key.
        redPacket.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            distanceSort = null;
            salesSort = null;
            viewsSort = null;
            redPacketSort = "2";
            page = 1;
            loadStores();
        });
        // The first open loads the banner and then the first page of stores.
        loadSeckill();
        requestPage();
    }

    @Override
    protected void requestPage() {
        loadStores();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }

    /**
     * The field initializers run after the super constructor inflates item_near_store, so itemView
     * already exists when they look up their views.
     */
    class StoreViewHolder extends BaseViewHolder<StoreBean> {
        ImageView storeLogo = itemView.findViewById(R.id.store_logo);
        RelativeLayout storeLayout = itemView.findViewById(R.id.storeLl);
        ImageView promoteImage = itemView.findViewById(R.id.promote_img);
        TextView similarStoreView = itemView.findViewById(R.id.similarstore);
        TextView marketPriceView = itemView.findViewById(R.id.market_price);
        RelativeLayout goodsLayout = itemView.findViewById(R.id.goodsLl);

        public StoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_near_store);
        }

        @Override
        public void setData(StoreBean data) {
            super.setData(data);
            //店铺logo
            ImageLoader.load(activity, AppUrls.resolveUrl(data.getStore_logo()), storeLogo);
            //店铺名
            setText(R.id.store_name, data.getStore_name());
            //入驻类型：1为企业入驻
            if (!TextUtils.isEmpty(data.getIs_enterprise_store())) {
                setVisible(R.id.vip_qiye, data.getIs_enterprise_store().equals("1"));
            } else {
                setVisible(R.id.vip_qiye, false);
            }
            if (!TextUtils.isEmpty(data.getHas_bond())) {
                // Only "1" shows the vip_money mark. An empty or null value hides it.
                setVisible(R.id.vip_money, data.getHas_bond().equals("1"));
            } else {
                setVisible(R.id.vip_money, false);
            }
            //销量
            setText(R.id.store_sales_volume, "•销量" + data.getStore_sales_volume());
            //商品数量
            setText(R.id.count, "•共" + data.getCount() + "件商品");
            //距离
            if (!TextUtils.isEmpty(data.getDistance())) {
                // The distance is parsed as a float and formatted by NavigationUtils. A value that
                // won't parse is shown as it is after "距离", and an empty one shows nothing.
                try {
                    setText(R.id.distance, "距离" + NavigationUtils.formatDistance(Float.valueOf(data.getDistance())));
                } catch (NumberFormatException e) {
                    setText(R.id.distance, "距离" + data.getDistance());
                }
            } else {
                setText(R.id.distance, "");
            }

            //信誉
            //店铺信誉度
            setText(R.id.credit, "•信誉" + (TextUtils.isEmpty(data.getCredit()) ? "100" : data.getCredit()));
            // An empty credit value is shown as "100".
            List<StoreBean.GoodsBean> goodsList = data.getGoods();
            // Only the first goods item is shown. With no goods these views and the goods click
            // are cleared.
            if (goodsList != null && goodsList.size() > 0) {
                StoreBean.GoodsBean goodsBean = goodsList.get(0);
                //商品图片
                ImageLoader.load(getContext(), goodsBean.getGoods_thumb(), promoteImage);
                //商品名称
                setText(R.id.short_goods_name, goodsBean.getGoods_name());
                //设置 返利提示 显示隐藏
                setVisible(R.id.backLuckyLl, !TextUtils.isEmpty(goodsBean.getReturn_tips()));
                //返利提示
                setText(R.id.backLucky, goodsBean.getReturn_tips());
                //商品价格
                setText(R.id.price, goodsBean.getGoods_price());
                //商品原价
                setText(R.id.market_price, "¥" + goodsBean.getGoods_market_price());
                //中划线
                marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                goodsLayout.setOnClickListener(v -> {
                    // Taps rejected by ClickUtils.isFastClick(300) are dropped. Every link in
                    // this row uses the same guard.
                    if (!ClickUtils.isFastClick(300)) {
                        return;
                    }
                    // Opens the product page by appending goods_id to AppUrls.goodsPageUrl.
                    ShoppingActivity.start(activity, AppUrls.goodsPageUrl + goodsBean
                            .getGoods_id());
                });
            } else {
                // Holders are recycled, so without this reset a store with no goods would show the
                // previous row's product and its click.
                promoteImage.setImageDrawable(null);
                setText(R.id.short_goods_name, "");
                setVisible(R.id.backLuckyLl, false);
                setText(R.id.backLucky, "");
                setText(R.id.price, "");
                setText(R.id.market_price, "");
                goodsLayout.setOnClickListener(null);
            }

            // The store area opens the shop page built from AppUrls.shopPageUrl plus store_id.
            storeLayout.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                ShoppingActivity.start(activity, AppUrls.shopPageUrl + data.getStore_id());
            });

            similarStoreView.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                // Opens the store list at AppUrls.shopListUrl and passes this store's main product
                // as a "store_main_product" header.
                Map<String, String> headers = new HashMap<>();
                headers.put("store_main_product", data.getStore_main_product());
                ShoppingActivity.startWithHeaders(activity, AppUrls.shopListUrl, headers);
            });
        }
    }
}
