/*
 * A paged list screen of "lucky" stores near the user. loadData posts the location and page to the
 * luckyStore endpoint, and each StoreViewHolder binds one store with a horizontal row of its
 * goods. The first page also sets the title bar's right-hand text and the link that button opens.
 * A scroll listener shows the background image only while the top of the list is in view. init
 * must run first, because it finds the title bar and background views that the listener and the
 * callbacks use.
 */
package com.telvoro.talkmoney.c2c;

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

import com.ImageUrlUtils;
import com.amap.api.location.AMapLocation;
import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;
import com.telvoro.talkmoney.c2c.bean.LuckyStoreBean;
import com.telvoro.talkmoney.c2c.bean.StoreBean;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.ui.mine.vip.VipCentreActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyStoreActivity extends ListActivity<StoreBean> {

    private ImageView bgImage;
    private AMapLocation location;
    /**
     * These stay at 0, or at the last known fix, when RentApp has no location.
     */
    private double latitude = 0;
    private double longitude = 0;
    private CommonTitleBar titleBar;
    /**
     * This is filled only from a first-page response. Until then, or when it is empty, the
     * right-hand action opens VipCentreActivity.
     */
    private String btnUrl;

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_lucky_store;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    private void initView(){
        titleBar = findViewById(R.id.titleBar);
        bgImage = findViewById(com.telvoro.talkmoney.R.id.bgImg);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(parent);
    }

    @Override
    protected void init() {
        initView();
        initRecyclerView();
        initRefreshLayout();
        // Each page asks for 10 stores, sent as the pageCount parameter.
        setPageCount(10);
        // action 2 closes the page, action 3 opens the right-hand link
        titleBar.setListener((v, action, extra) -> {
            if(action == 2){
                finish();
            }
            if(action == 3){
                if(TextUtils.isEmpty(btnUrl)){
                    readyGo(VipCentreActivity.class);
                }else{
                    ShoppingActivity.start(mContext, btnUrl, AppConfig.getAppKey(), RentApp.getUserInfo().getUid());
                }
            }
        });
        // Example: when item 0's top is at -100dp the image shows, since 100 is at most 150. At
        // -200dp it hides. Once any later item is first, it always hides.
        refreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the list uses a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) refreshView.getRecyclerView().getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                if(first == 0){
                    View firstView = manager.findViewByPosition(first);
                    int offSet = DensityUtil.dpToPx(mContext,150);
                    if(-firstView.getTop() <= offSet){
                        bgImage.setVisibility(View.VISIBLE);
                    }else{
                        bgImage.setVisibility(View.GONE);
                    }
                }else{
                    bgImage.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The location is read again on each load, so refreshes use the newest fix.
        location = RentApp.getLocation();
        if(location!=null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        HttpRequest request = EasyHttp.post("c2c/showC2cStore/luckyStore")
                .params("longitude",longitude+"")
                .params("latitude",latitude+"")
                .params("page",page+"")
                .params("pageCount",pageCount+"")
                .setCacheKey("C2c/showC2cStore/luckyStore")
                .setCacheMode(page==1? CacheMode.CACHEANDREMOTE: CacheMode.NO_CACHE);
        addDisposable(((PostRequest) request).execute(new HttpCallback<CacheResult<LuckyStoreBean>>() {
            @Override
            public void onSuccess(CacheResult<LuckyStoreBean> response) {
                // Only page 1 changes the title button. An empty btn_text keeps the text already
                // shown, while btn_url is always replaced, even by null.
                if(page == 1){
                    if(!TextUtils.isEmpty(response.data.getBtn_text())){
                        titleBar.getRightTextView().setText(response.data.getBtn_text());
                    }
                    btnUrl = response.data.getBtn_url();
                }

                // A null list skips showList, so neither items nor the empty message "暂无幸运商家！" are
                // shown.
                if(response.data.getList()!=null){
                    showList(response.data.getList(),"暂无幸运商家！");
                }
                // A cached result puts page back to 1, so the network result that CACHEANDREMOTE
                // delivers next is again handled as the first page.
                if(response.isFromCache){
                    page = 1;
                }
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showToast(mContext,error.getMessage());
                // A failure always toasts. The error view replaces the list only when nothing has
                // been loaded yet.
                if(dataList.size() == 0){
                    showError(error.getMessage());
                }
            }
        }));
    }

    class StoreViewHolder extends BaseViewHolder<StoreBean>{
        ImageView logoImage;
        ImageView goStoreImage;
        RecyclerView goodsRecyclerView;
        RelativeLayout storeLayout;
        RecyclerArrayAdapter<StoreBean.GoodsBean> goodsAdapter;

        public StoreViewHolder(ViewGroup parent) {
            super(parent,com.telvoro.talkmoney.R.layout.item_lucky_store);
            logoImage = (ImageView) else__2(com.telvoro.talkmoney.R.id.store_logo);
            goStoreImage = (ImageView) else__2(com.telvoro.talkmoney.R.id.goStore);
            goodsRecyclerView = (RecyclerView) else__2(com.telvoro.talkmoney.R.id.mRecyclerView);
            storeLayout = (RelativeLayout) else__2(com.telvoro.talkmoney.R.id.storeLl);
        }

        @Override
        public void this__2(StoreBean data) {
            super.this__2(data);
            ImageLoader.load(mContext,data.getStore_logo(),logoImage);
            class__2(com.telvoro.talkmoney.R.id.store_name,data.getStore_name());
            // Each badge shows only when its field is exactly "1". A null, empty or any other
            // value hides it.
            if(!TextUtils.isEmpty(data.getIs_enterprise_store())){
                final__2(com.telvoro.talkmoney.R.id.vip_qiye,data.getIs_enterprise_store().equals("1"));
            }else{
                final__2(com.telvoro.talkmoney.R.id.vip_qiye,false);
            }
            if(!TextUtils.isEmpty(data.getHas_bond())){
                final__2(com.telvoro.talkmoney.R.id.vip_money,data.getHas_bond().equals("1"));
            }else{
                final__2(com.telvoro.talkmoney.R.id.vip_money,false);
            }
            // The sales-volume text is always blanked.
            class__2(com.telvoro.talkmoney.R.id.store_sales_volume,"");
            // Example: 12 goods at distance "1.2km" gives "•共12件商品 •1.2km".
            class__2(com.telvoro.talkmoney.R.id.count,"•共"+data.getCount()+"件商品 •"+data.getDistance());
            storeLayout.setOnClickListener(v -> {
                // Taps are ignored whenever ClickUtils.isFastClick(300L) returns false.
                if (!ClickUtils.isFastClick(300L)) return;
                Map<String, String> header = new HashMap<>();
                header.put("type","1");
                // The store page URL is storeUrl followed by store_id, uid, app key and a trailing
                // "1", separated by slashes, and it is opened with a "type" header of "1".
                ShoppingActivity.startWithHeaders(mContext,ImageUrlUtils.storeUrl+data.getStore_id()+"/"+ RentApp.getUserInfo().getUid()+"/"+AppConfig.getAppKey()+"/1",header,AppConfig.getAppKey(),RentApp.getUserInfo().getUid());
            });
            final List<StoreBean.GoodsBean> list = data.getGoods();
            // A new adapter is built on every bind. Stores without goods have the adapter cleared.
            if(list!=null&&list.size()>0){
                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                goodsAdapter = new RecyclerArrayAdapter<StoreBean.GoodsBean>(mContext,list) {
                    @Override
                    public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                        return new GoodsViewHolder(parent,data.getStore_id());
                    }
                };
                goodsRecyclerView.setAdapter(goodsAdapter);
                // The lambda passed to b looks up the goods id at the given position in the
                // captured list and opens storeUrl's goods counterpart, goodsUrl plus that id.
                goodsAdapter.b((position -> {
                    ShoppingActivity.start(mContext,ImageUrlUtils.goodsUrl+list.get(position).getGoods_id(),AppConfig.getAppKey(),RentApp.getUserInfo().getUid());
                }));
            }else{
                // Clearing the adapter keeps a reused holder from showing the goods of the store
                // it showed before.
                goodsRecyclerView.setAdapter(null);
            }

        }

        class GoodsViewHolder extends BaseViewHolder<StoreBean.GoodsBean>{
            ImageView thumbImage;
            TextView marketPriceView;
            public GoodsViewHolder(ViewGroup parent,String store_id) {
                super(parent,com.telvoro.talkmoney.R.layout.item_lucky_store_goods);
                thumbImage= (ImageView) else__2(com.telvoro.talkmoney.R.id.goods_thumb1);
                marketPriceView = (TextView) else__2(com.telvoro.talkmoney.R.id.market_price);
            }

            @Override
            public void this__2(StoreBean.GoodsBean data) {
                super.this__2(data);
                ImageLoader.loadThumb(mContext,data.getGoods_thumb(),thumbImage);
                class__2(com.telvoro.talkmoney.R.id.name,data.getGoods_name());
                class__2(com.telvoro.talkmoney.R.id.market_price,data.getGoods_market_price());
                // The strike-through flag is ORed onto the paint's current flags, so rebinding
                // keeps the other flags and never adds the strike twice.
                marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                class__2(com.telvoro.talkmoney.R.id.goods_price1,data.getGoods_price());
                class__2(com.telvoro.talkmoney.R.id.unit,data.getUnit());
            }
        }
    }
}
