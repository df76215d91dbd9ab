/*
 * Shows a shopping screen: one RecyclerView, split into stacked sections by a vlayout
 * DelegateAdapter, lists goods fetched page by page, and icon and banner sections are added when
 * the first page supplies them. initData runs init, which loads stored user row 1 and starts the
 * Alibaba trade SDK, then setupRecyclerView, which builds the base sections and makes the first
 * request. Refresh, load-more and tab switches all call loadData again through the shared page and
 * tab fields. Taps open web pages or go through handleGoodsAction, which needs the SDK ready and
 * the user's stored authorization flags. A missing authorization is obtained through a web page
 * whose result, handled in onActivityResult, sets the flag in the stored user row.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.WebViewActivity;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.a_2;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatImageView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.TbkBean;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;
import com.telvoro.talkmoney.c2c.nassqill.WebPageNavigationActivity;
import com.telvoro.talkmoney.c2c.popup.TbkAuthPopup;
import com.telvoro.talkmoney.c2c.viewholder.TbkBackAdapter;
import com.telvoro.talkmoney.c2c.viewholder.TbkGoodsAdapter;
import com.telvoro.talkmoney.c2c.viewholder.TbkHeanAdapter;
import com.telvoro.talkmoney.c2c.viewholder.TbkHeanLineAdapter;
import com.telvoro.talkmoney.c2c.viewholder.TbkIconAdapter;
import com.telvoro.talkmoney.c2c.viewholder.TbkTbJdAdapter;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GoodsJumper;
import unnamed.ImageLoader;
import unnamed.JsonConverter;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 淘宝客-推荐商品分类
 */
public class TbkCommodityActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mycard)
    DragFloatImageView mycard;
    @BindView(R.id.xyg)
    DragFloatImageView xyg;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;


    /**
     * Both section adapters are created on the first page-1 response that carries their data and
     * are then refilled in place, so each section is inserted into delegateAdapter at most once
     * while it exists.
     */
    private TbkIconAdapter iconAdapter;
    private TbkHeanLineAdapter bannerAdapter;
    /**
     * Stays false until the asynchronous SDK init reports success; every goods or auth action
     * checks it and retries init instead of proceeding.
     */
    private boolean sdkInit;
    /**
     * Filled from each page-1 response; until then the rule button in the top bar does nothing.
     */
    private String ruleUrl;
    /**
     * Stored user row with id 1; its is_special and is_relation flags decide whether
     * handleGoodsAction asks for authorization, and loadData and onActivityResult both write them
     * back.
     */
    private UserInfoBean load;

    protected TbkGoodsAdapter goodsAdapter;
    /**
     * Next page to request: it is reset to 1 by refresh and tab changes, and raised only after a
     * response that holds a non-empty list.
     */
    protected int page = 1;
    protected int pConunt = 20;
    /**
     * Sent as the type parameter and appended to the cache key, so each tab keeps its own cached
     * first page; the tab section's listener replaces it.
     */
    private int tab = 2;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_commodity);
    }

    /**
     * Starts the trade SDK asynchronously and records the outcome in sdkInit; a failure also shows
     * the SDK's message, and callers invoke this again when a tap finds the SDK not ready.
     */
    private void initAlibcSdk() {
        AlibcTradeSDK.asyncInit(RentApp.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                sdkInit = false;
                showToast("onFailure:" + msg);
            }

            @Override
            public void onSuccess() {
                sdkInit = true;
            }
        });
    }

    /**
     * Built in setupRecyclerView; the icon and banner adapters are later inserted into it by
     * index, so those indexes depend on the order buildAdapters uses.
     */
    DelegateAdapter delegateAdapter;
    VirtualLayoutManager layoutManager;

    @Override
    protected void onDestroy() {
        a_2.destory();
        super.onDestroy();
    }

    private int pendingAuthType; // 发起授权的类型，授权成功后用于本地置位

    /**
     * Builds the sections in display order: sticky top bar (index 0), header (1), sticky tab bar
     * (2), then the goods list (3). The later addAdapter(2, …) and addAdapter(3, …) calls slot the
     * icon and banner sections in front of the tab bar.
     */
    private List<DelegateAdapter.Adapter> buildAdapters() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        TbkBackAdapter tab = new TbkBackAdapter(mContext, new StickyLayoutHelper());
        tab.setListener(type -> {
            // Taps rejected by ClickUtils.isFastClick(500L) do nothing.
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            // Type 1 opens the rule page only once a page-1 response has supplied ruleUrl; type 2
            // acts as the back button.
            if (type == 1) {
                if (!TextUtils.isEmpty(ruleUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "规则");
                    intent.putExtra("url", ruleUrl);
                    startActivity(intent);
                }
            } else if (type == 2) {
                onBackPressed();
            }
        });
        adapters.add(tab);
        TbkHeanAdapter heanAdapter = new TbkHeanAdapter(mContext, new LinearLayoutHelper());
        adapters.add(heanAdapter);
        TbkTbJdAdapter tbJdAdapter = new TbkTbJdAdapter(mContext, new StickyLayoutHelper());
        // Switching tabs restarts paging, so the request for the new tab is page 1 and goes
        // through its own cache key.
        tbJdAdapter.setOnTabSelectListener(type -> {
            this.tab = type;
            page = 1;
            loadData();
        });
        adapters.add(tbJdAdapter);
        // Created only when no goods adapter exists yet, so the list adapter and its tap listener
        // are set up on the first call.
        if (goodsAdapter == null) {
            goodsAdapter = new TbkGoodsAdapter(mContext, new LinearLayoutHelper());
            adapters.add(goodsAdapter);
            // A share tap (types 2) goes through the authorization path. Any other tap opens the
            // detail screen with request code 111 once the SDK is ready; if it is not ready, the
            // tap shows a wait message and restarts init.
            goodsAdapter.setListener((goods, types) -> {
                if (types == 2) {//分享
                    handleGoodsAction(null, goods, types);
                } else {
                    if (!sdkInit) {
                        showToast("初始化未完成，请稍等片刻！");
                        initAlibcSdk();
                    } else {
                        Intent intent = new Intent(mContext, TbkCommodityDetailsActivity.class);
                        intent.putExtra("goods", goods);
                        startActivityForResult(intent, 111);
                    }
                }
            });
        }
        return adapters;
    }

    /**
     * Used by goods shares (url null, type 2) and by icon or banner links (goods null, type 1).
     * Goods with platform type 1 go straight to the share screen, before the SDK and authorization
     * checks. Every other case needs sdkInit and then the flag that matches type.
     */
    private void handleGoodsAction(String url,TbkGoodsBean goods,int type){
        if (goods!=null){
            if (goods.getPlatform_type()==1){
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
                return;
            }
        }
        if (!sdkInit) {
            showToast("初始化未完成，请稍等片刻！");
            initAlibcSdk();
            return;
        }
        // type 1 看 is_special，type 2 看 is_relation
        boolean authorized;
        // The flags are strings compared to "1", so a null or empty value counts as not
        // authorized. For example, type 1 with is_special "1" passes; type 2 with is_relation "0"
        // opens the popup.
        if (type == 1) {
            authorized = !TextUtils.isEmpty(load.getIs_special()) && load.getIs_special().equals("1");
        } else {
            authorized = type == 2 && !TextUtils.isEmpty(load.getIs_relation()) && load.getIs_relation().equals("1");
        }
        if (!authorized) {
            TbkAuthPopup popup = new TbkAuthPopup(mContext, type);
            // The popup reports the authorization type to request, and that type is sent with the
            // current user's uid.
            popup.setListener(authType -> requestTbAuthorize(RentApp.getUserInfo().getUid(), authType));
            popup.show();
        } else {
            // Once authorized, type 1 opens the link through GoodsJumper if one was given, and
            // type 2 opens the share screen for the goods.
            if (type == 1) {
                if (!TextUtils.isEmpty(url)) {
                    GoodsJumper.jump(mContext, url);
                }
            } else if (goods != null) {
                Intent intent = new Intent(mContext, TbkShareActivity.class);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        }
    }

    // 获取授权页地址并打开，结果在 onActivityResult 中处理
    private void requestTbAuthorize(String uid, int type) {
        // The loading dialog is closed in both callbacks. On success the response body is cast to
        // a String URL, and type is stored in pendingAuthType before the page opens with request
        // code 1000, so the result can be matched to the flag that was requested.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/media/getTbAuthorize")
                .addParam("memberId", uid)
                .addParam("type", "" + type)
                .subscribe(new HttpCallback<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        pendingAuthType = type;
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", (String) o);
                        mContext.startActivityForResult(intent, 1000);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }


    protected void init() {
        // Must run before setupRecyclerView, because its first loadData writes the server's flags
        // into load on page 1.
        load = LitePal.find(UserInfoBean.class, 1L);
        initAlibcSdk();

    }

    @Override
    protected void initData() {
        init();
        setupRecyclerView();
        mycard.setOnClickListener(v -> {
            readyGo(TbkOrderActivity.class);
        });
    }

    public void setupRecyclerView() {
        layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh resets paging, so the next response replaces the list and refreshes the
        // header sections.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
        });
        // Load-more keeps the current page, which was already raised after the previous non-empty
        // response.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps how many recycled views each view type keeps: type 2 keeps up to 20 and type 1 up
        // to 10, while types 0, 3, 4, 5 and 10 keep one each.
        viewPool.setMaxRecycledViews(10, 1);
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(5, 1);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(2, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        // With true, the sub-adapters' own item view types are used unchanged, which is what lets
        // the per-type pool limits above apply.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        // Sets the base sections, then starts the first request for page 1 of the default tab.
        delegateAdapter.setAdapters(buildAdapters());
        loadData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    protected void loadData() {
        // Page 1 is served cache-then-remote under a per-tab key, so the screen can show cached
        // data before the network reply; later pages skip the cache. The request sends the tab,
        // the page and a fixed page size of 20.
        addDisposable(EasyHttp.get("marketing/v1/media/getGoodsList")
                .addParam("type", "" + tab)
                .addParam("page", "" + page)
                .addParam("page_size", "" + pConunt)
                .setCacheKey("marketing/v1/media/getGoodsList" + tab)
                .setCacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE)
                .setConverter(new JsonConverter())
                .subscribe(new HttpCallback<CacheResult<TbkBean>>() {

                    @Override
                    public void onSuccess(CacheResult<TbkBean> result) {

                        // The refresh and load-more indicators are finished together, whichever
                        // one started this request.
                        if (result.data != null) {
                            refreshLayout.finishRefresh(1);
                            refreshLayout.finishLoadMore(1);
                            // Header content (floating image, icons, banner, rule link, flags) is
                            // updated only from page-1 responses; later pages change only the
                            // goods list.
                            if (page == 1) {
                                if (!TextUtils.isEmpty(result.data.getImg_url())) {
                                    xyg.setVisibility(View.VISIBLE);
                                    ImageLoader.load(mContext, result.data.getImg_url(), xyg);
                                    String linl_url = result.data.getJump_url();
                                    // A link containing "/c2c/index" opens ShoppingActivity with
                                    // the device id and uid; other links open the web view, and an
                                    // empty link only shows a notice.
                                    xyg.setOnClickListener(view -> {
                                        if (!TextUtils.isEmpty(linl_url)) {
                                            if (linl_url.contains("/c2c/index")) {
                                                ShoppingActivity.start(mContext, linl_url,
                                                        AppConfig.getDeviceId(),
                                                        RentApp.getUserInfo().getUid());

                                            } else {
                                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                                intent.putExtra("title", "幸运购");
                                                intent.putExtra("url", linl_url);
                                                startActivity(intent);
                                            }
                                        } else {
                                            ToastUtils.show(mContext, "正在开发，敬请期待");
                                        }

                                    });
                                } else {
                                    xyg.setVisibility(View.GONE);
                                }
                                // An empty or missing icon list leaves any existing icon section
                                // as it is.
                                if (result.data.getIcon() != null && result.data.getIcon().size() > 0) {
                                    if (iconAdapter == null) {
                                        // Column count comes from the first response only: 8 icons
                                        // give 4 columns (two full rows), while any other count,
                                        // such as 10, gives 5.
                                        int count = result.data.getIcon().size() == 8 ? 4 : 5;
                                        GridLayoutHelper helper = new GridLayoutHelper(count);
                                        helper.setAutoExpand(false);
                                        iconAdapter = new TbkIconAdapter(mContext, result.data.getIcon(), helper);
                                        iconAdapter.setOnIconClickListener(bean -> {
                                            // Type "1" resolves a tracked link through openJdPage,
                                            // "2" goes through the authorization path as a type-1
                                            // action, and "101" opens the navigation screen. Any
                                            // other type follows the same link routing as the
                                            // floating image, without a title.
                                            if (bean.getType().equals("1")) {
                                                openJdPage(bean.getUrl());
                                            } else if (bean.getType().equals("2")) {
                                                handleGoodsAction(bean.getUrl(),null, 1);
                                            } else if (bean.getType().equals("101")) {
                                                readyGo(WebPageNavigationActivity.class);
                                            } else {
                                                if (!TextUtils.isEmpty(bean.getUrl())) {

                                                    if (bean.getUrl().contains("/c2c/index")) {
                                                        ShoppingActivity.start(mContext, bean.getUrl(),
                                                                AppConfig.getDeviceId(),
                                                                RentApp.getUserInfo().getUid());
                                                    } else {
                                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                                        intent.putExtra("url", bean.getUrl());
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        });
                                        // Index 2 places the icons after the header and before the
                                        // sticky tab bar.
                                        delegateAdapter.addAdapter(2, iconAdapter);
                                    } else {
                                        iconAdapter.setIcons(result.data.getIcon());
                                    }
                                }
                                if (result.data.getBanner() != null) {
                                    // A banner without an image removes an existing banner
                                    // section, so later responses can hide it.
                                    if (!TextUtils.isEmpty(result.data.getBanner().getImg())) {
                                        if (bannerAdapter == null) {
                                            bannerAdapter = new TbkHeanLineAdapter(mContext, new LinearLayoutHelper(), result.data.getBanner());
                                            bannerAdapter.setOnIconClickListener(bean -> {
                                                // Unlike icon taps, a banner tap with an empty URL
                                                // does nothing for every type.
                                                if (!TextUtils.isEmpty(bean.getUrl())) {
                                                    if (bean.getType().equals("1")) {
                                                        openJdPage(bean.getUrl());
                                                    } else if (bean.getType().equals("2")) {
                                                        handleGoodsAction(bean.getUrl(),null, 1);
                                                    } else if (bean.getType().equals("3")) {
                                                        // Type "3" needs a specific app installed. If it is
                                                        // missing, a dialog offers openApp with its package
                                                        // name; if it is present, the banner URL is appended
                                                        // to that app's scheme and opened with ACTION_VIEW.
                                                        boolean appInstalled = DensityUtil.isAppInstalled(mContext, "com.xunmeng.pinduoduo");
                                                        if (!appInstalled) {
                                                            RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                                                            dialog.setContent("未安装拼多多,请到应用市场下载拼多多app。");
                                                            dialog.setSureText("去下载");
                                                            dialog.setSureListener(view -> {
                                                                dialog.dismiss();
                                                                DensityUtil.openApp(mContext, "com.xunmeng.pinduoduo", null);
                                                            });
                                                            dialog.show();
                                                        } else {
                                                            String url = "pinduoduo://com.xunmeng.pinduoduo/" + bean.getUrl();
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                            startActivity(intent);
                                                        }
                                                    } else {
                                                        if (!TextUtils.isEmpty(bean.getUrl())) {
                                                            if (bean.getUrl().contains("/c2c/index")) {
                                                                ShoppingActivity.start(mContext, bean.getUrl(),
                                                                        AppConfig.getDeviceId(),
                                                                        RentApp.getUserInfo().getUid());
                                                            } else {
                                                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                                                intent.putExtra("url", bean.getUrl());
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    }

                                                }
                                            });
                                            // Index 3 puts the banner right after the icon section
                                            // when one exists; without icons it lands after the
                                            // tab bar, in front of the goods list.
                                            delegateAdapter.addAdapter(3, bannerAdapter);
                                        } else {
                                            bannerAdapter.setIconBean(result.data.getBanner());
                                        }
                                    } else {
                                        if (bannerAdapter != null) {
                                            delegateAdapter.removeAdapter(bannerAdapter);
                                            bannerAdapter = null;
                                        }
                                    }

                                }
                                // The server's authorization flags overwrite the stored row on
                                // every page-1 response, so a flag set locally after authorizing
                                // is replaced by whatever the server reports next.
                                ruleUrl=result.data.getRule_url();
                                AppConfig.saveConfig(mContext, "detail_img", result.data.getDetail_img());

                                load.setIs_relation(result.data.getIs_relation());
                                load.setIs_special(result.data.getIs_special());
                                load.saveOrUpdate("id = 1");
                            }
                            // Page 1 clears the list before adding, so refreshes and tab switches
                            // replace items instead of appending; an empty list leaves page
                            // unchanged, so load-more asks for the same page again.
                            if (result.data.getLists() != null) {
                                if (page == 1) {
                                    goodsAdapter.clear();
                                }
                                runOnUiThread(() -> {
                                    goodsAdapter.addItems(result.data.getLists());
                                    if (result.data.getLists().size() > 0) {
                                        page++;
                                    }
                                });
                            }

                        }
                        // Setting page back to 1 after a cached reply makes the following network
                        // reply for the first page take the page-1 path again, replacing the
                        // cached items instead of being treated as page 2.
                        if (result.isFromCache) {
                            page = 1;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                        // Errors show the message and stop both indicators; page is unchanged, so
                        // a retry asks for the same page.
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                    }
                }));
    }

    /**
     * Asks the server for a tracked link for url, then opens the returned coupon URL through the
     * Kepler web view service.
     */
    private void openJdPage(String url) {
        addDisposable(EasyHttp.get("marketing/v1/media/getJdUnionUrl")
                .addParam("url", url)
                .subscribe(new HttpCallback<TbkGoodsBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(TbkGoodsBean tbkGoodsBean) {
                        KeplerApiManager.getWebViewService().openAppWebViewPage(
                                mContext,
                                tbkGoodsBean.getCoupon_url(),
                                new KeplerAttachParameter(),//自定义参数
                                (progress, info) -> {
                                    // Progress 1 shows the loading dialog and any other value
                                    // hides it. 3 offers a download dialog that calls openApp with
                                    // the store package name, 4 and 2 show messages, and -1100
                                    // reports a network error.
                                    if (progress == 1) {
                                        showLoadingDialog("");
                                    } else {
                                        dismissLoadingDialog();
                                    }
                                    if (progress == 3) {
                                        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                                        dialog.setContent("未安装京东,请到应用市场下载京东app。");
                                        dialog.setSureText("去下载");
                                        dialog.setSureListener(v -> {
                                            dialog.dismiss();
                                            DensityUtil.openApp(mContext, "com.jingdong.app.mall", null);
                                        });
                                        dialog.show();
                                    } else if (progress == 4) {
                                        showToast("不在白名单");
                                    } else if (progress == 2) {
                                        showToast("协议错误");
                                    } else if (progress != 0 && progress == -1100) {
                                        showToast("网络异常");
                                    }
                                }
                        );
                    }
                }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the authorization page sets the flag matching pendingAuthType
        // in the stored row, so the next share or link tap skips the popup.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // 授权成功后本地置位
            if (pendingAuthType == 1) load.setIs_special("1");
            else if (pendingAuthType == 2) load.setIs_relation("1");
            load.saveOrUpdate("id = 1");
        }
        // After the detail screen returns OK, the user row is read again from storage, so this
        // screen acts on the flags as currently stored.
        if (resultCode == RESULT_OK && requestCode == 111) {
            load = LitePal.find(UserInfoBean.class, 1L);
        }
    }
}
