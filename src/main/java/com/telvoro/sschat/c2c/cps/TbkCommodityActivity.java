/*
 * Shows a scrolling goods feed built from stacked vlayout sub-adapters inside one DelegateAdapter,
 * with paging, pull-to-refresh and load-more. loadData fetches one page for the selected platform
 * type. The first page also drives the header content: the floating image, the icon grid, the
 * banner, the rule link and the stored authorization flags. Clicks from the grid, the banner and
 * the goods list go through openGoods, openJdPage or other screens. openGoods checks flags on the
 * LitePal UserInfoBean row with id 1 and, when a flag is missing, starts requestAuthorize. The
 * call order is initData, then init, then initRecyclerView, then loadData.
 */
package com.telvoro.sschat.c2c.cps;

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
import com.base.BaseActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.AppContext;
import com.view.DragFloatImageView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.TbkBean;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;
import com.telvoro.sschat.c2c.nassqill.WebPageNavigationActivity;
import com.telvoro.sschat.c2c.popup.TbkAuthPopup;
import com.telvoro.sschat.c2c.viewholder.TbkBackAdapter;
import com.telvoro.sschat.c2c.viewholder.TbkGoodsAdapter;
import com.telvoro.sschat.c2c.viewholder.TbkHeanAdapter;
import com.telvoro.sschat.c2c.viewholder.TbkHeanLineAdapter;
import com.telvoro.sschat.c2c.viewholder.TbkIconAdapter;
import com.telvoro.sschat.c2c.viewholder.TbkTbJdAdapter;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.TbkHelper;
import unnamed.ClickUtils;
import unnamed.UserPrefs;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.JsonConverter;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.DensityUtil;

public class TbkCommodityActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.sschat.R.id.mycard) DragFloatImageView mycard;
    @BindView(com.telvoro.sschat.R.id.xyg) DragFloatImageView xyg;
    /**
     * Holds the sub-adapters in display order. It starts as [back, header, tab, goods]. Adding the
     * grid at 2 gives [back, header, grid, tab, goods], and adding the banner at 3 then gives
     * [back, header, grid, banner, tab, goods].
     */
    DelegateAdapter delegateAdapter;
    VirtualLayoutManager layoutManager;
    protected TbkGoodsAdapter goodsAdapter;
    /**
     * One-based number of the next page to request. It is reset to 1 on refresh, on a tab change
     * and after a cached response. It only advances after a non-empty list has been appended.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Platform type sent as "type" and also appended to the request tag. The tab listener replaces
     * it, and the default is 2.
     */
    private int goodsType = 2;
    /**
     * Taken from the first-page response. The rule button does nothing while it is empty.
     */
    private String ruleUrl;
    /**
     * Records the type passed to the last requestAuthorize call so the later web-page result knows
     * which flag to set.
     */
    private int authType;
    /**
     * Row id 1 from LitePal. Its is_special and is_relation flags gate openGoods, and every write
     * goes back through saveOrUpdate("id = 1").
     */
    private UserInfoBean userInfo;
    /**
     * Both header adapters are created on the first first-page response that carries their data,
     * and are updated in place after that.
     */
    private TbkIconAdapter iconAdapter;
    private TbkHeanLineAdapter bannerAdapter;

    @Override protected int showToolBarType() {
        return 0;
    }

    /**
     * Beans with platform_type 1 open the share screen with no checks. For other goods, openType 1
     * needs is_special equal to "1" and openType 2 needs is_relation equal to "1". For example,
     * openType 2 with is_relation "0" shows the auth popup instead. When the check passes, type 1
     * opens url (skipped if empty) and type 2 opens the share screen (skipped if bean is null).
     */
    private void openGoods(String url, TbkGoodsBean bean,int openType) {
        if (bean != null && bean.getPlatform_type()==1) {
            Intent intent = new Intent(mContext, TbkShareActivity.class);
            intent.putExtra("goods",bean);
            startActivity(intent);
        } else {
            // Shows a toast, retries initialization and returns, so the user has to tap again.
            if (!initialized) {
                showToast("初始化未完成，请稍等片刻！");
                ensureInitialized();
                return;
            }
            boolean isInit = false;
            // A null or empty flag counts as not authorized, because isEmpty is checked before
            // equals.
            if (openType == 1 && !TextUtils.isEmpty(userInfo.getIs_special()) && userInfo.getIs_special().equals("1")) {
                isInit = true;
            }else if (openType == 2 && !TextUtils.isEmpty(userInfo.getIs_relation()) && userInfo.getIs_relation().equals("1")) {
                isInit = true;
            }
            if (!isInit) {
                TbkAuthPopup authPopup = new TbkAuthPopup(mContext,openType);
                // The popup passes back its own chosen type, not openType. The uid comes from
                // UserSession, not from userInfo.
                authPopup.setOnAuthListener(authType -> requestAuthorize(UserSession.getInstance().getUserInfo().getUid(),authType));
                authPopup.show();
            } else {
                if (openType == 1) {
                    if (!TextUtils.isEmpty(url)) {
                        TbkHelper.openUrl(mContext,url);
                    }
                } else {
                    if (bean != null) {
                        Intent intent = new Intent(mContext,TbkShareActivity.class);
                        intent.putExtra("goods",bean);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * The order of this list fixes the vertical order and the indices that loadData later uses
     * with addAdapter.
     */
    private List<DelegateAdapter.Adapter> createAdapters() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        TbkBackAdapter backAdapter = new TbkBackAdapter(mContext, new StickyLayoutHelper());
        backAdapter.setListener(type -> {
            // The handler goes on only when ClickUtils.isFastClick(500L) returns true. Type 1
            // opens the rule page and type 2 goes back.
            if (!ClickUtils.isFastClick(500L)) return;
            if (type==1) {
                if (!TextUtils.isEmpty(ruleUrl)) {
                    WebViewActivity.startWithUrl(mContext,ruleUrl,"规则");
                }
            } else if (type==2) {
                onBackPressed();
            }
        });
        adapters.add(backAdapter);
        adapters.add(new TbkHeanAdapter(mContext, new LinearLayoutHelper()));
        TbkTbJdAdapter tbJdAdapter = new TbkTbJdAdapter(mContext, new StickyLayoutHelper());
        // Resetting page to 1 makes the next loadData callback clear the goods list before it
        // appends the new platform's items.
        tbJdAdapter.setOnPlatformSelectListener(type -> {
            goodsType = type;
            page = 1;
            loadData();
        });
        adapters.add(tbJdAdapter);
        if (goodsAdapter == null) {
            goodsAdapter = new TbkGoodsAdapter(mContext, new LinearLayoutHelper());
            adapters.add(goodsAdapter);
            // Type 2 goes through openGoods with no url. Every other type opens the detail screen
            // with request code 111, and its OK result reloads userInfo in onActivityResult.
            goodsAdapter.setListener((bean, type) -> {
                if (type==2) {
                    openGoods(null,bean,type);
                } else {
                    if (!initialized) {
                        showToast("初始化未完成，请稍等片刻！");
                        ensureInitialized();
                        return;
                    }
                    Intent detailIntent = new Intent(mContext, TbkCommodityDetailsActivity.class);
                    detailIntent.putExtra("goods",bean);
                    startActivityForResult(detailIntent, 111);
                }
            });
        }
        return adapters;
    }

    /**
     * Fetches an authorize URL for the member and type, then opens it in a web view. If the page
     * returns RESULT_OK, the matching flag is set to "1" and saved to row 1: authType 1 sets
     * is_special and authType 2 sets is_relation. On error only a toast is shown and no flag
     * changes.
     */
    private void requestAuthorize(String memberId,int authType) {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/media/getTbAuthorize")
                .params("memberId",memberId)
                .params("type",authType+"")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // Stored in the field because the result lambda runs later and reads the
                        // field, not this parameter.
                        TbkCommodityActivity.this.authType = authType;
                        // The success payload is cast to String and used as the page URL.
                        startActivityForResult(WebViewActivity.createUrlIntent(mContext, (String) data, ""), (resultCode, data1) -> {
                            if (resultCode == RESULT_OK) {
                                if (TbkCommodityActivity.this.authType==1) {
                                    userInfo.setIs_special("1");
                                } else if (TbkCommodityActivity.this.authType==2) {
                                    userInfo.setIs_relation("1");
                                }
                                userInfo.saveOrUpdate("id = 1");
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Asks the backend to convert url, then opens the returned coupon_url through the Kepler SDK
     * web view service.
     */
    private void openJdPage(String url) {
        addDisposable(EasyHttp.get("marketing/v1/media/getJdUnionUrl")
                .params("url",url)
                .execute(new HttpCallback<TbkGoodsBean>() {
                    @Override
                    public void onSuccess(TbkGoodsBean data) {
                        KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, data.getCoupon_url(), new KeplerAttachParameter(), (i, s) -> {
                            // Status 1 shows the loading dialog and every other status dismisses
                            // it. Status 3 offers an app-market download, 4, 2 and -1100 show
                            // toasts, and 0 does nothing beyond dismissing.
                            if (i==1) showLoadingDialog("");
                            else dismissLoadingDialog();
                            if (i==3) {//未安装京东,请到应用市场下载京东app。
                                RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mContext);
                                dialogSureCancel.setContent("未安装京东,请到应用市场下载京东app。");
                                dialogSureCancel.setSureText("去下载");
                                dialogSureCancel.setSureListener(v -> {
                                    dialogSureCancel.dismiss();
                                    DensityUtil.openAppMarket(mContext,"com.jingdong.app.mall",null);
                                });
                                dialogSureCancel.show();
                            }
                            else if (i==4) showToast("不在白名单");
                            else if (i==2) showToast("协议错误");
                            else if (i==0) {

                            } else if (i==-1100) showToast("网络异常");
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
    }

    protected void init() {
        // Loads row id 1 before any request, because the first-page callback writes flags into
        // userInfo.
        userInfo = LitePal.find(UserInfoBean.class,1);
        ensureInitialized();
    }

    @Override protected void initData() {
        init();
        // init runs first so that userInfo is set before initRecyclerView starts the first
        // loadData.
        initRecyclerView();
        mycard.setOnClickListener(v -> startActivity(TbkOrderActivity.class));
        KeplerApiManager.asyncInitSdk(AppContext.getContext(), "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", null);
    }

    /**
     * Gates openGoods and the detail-screen navigation. While it is false those paths only show a
     * toast and call ensureInitialized.
     */
    private boolean initialized;
    private void ensureInitialized() {
    }

    protected void loadData() {
        // Page 1 uses CACHEANDREMOTE, so a cached result can arrive before the network one. Later
        // pages use NO_CACHE.
        addDisposable(EasyHttp.get("marketing/v1/media/getGoodsList")
                .params("type", goodsType+"")
                .params("page", page+"")
                .params("page_size", pageSize+"")
                .tag("marketing/v1/media/getGoodsList"+goodsType)
                .cacheMode(page == 1 ? CacheMode.CACHEANDREMOTE : CacheMode.NO_CACHE)
                .converter(new JsonConverter())
                .execute(new HttpCallback<CacheResult<TbkBean>>() {
                    @Override
                    public void onSuccess(CacheResult<TbkBean> result) {
                        TbkBean tbkBean = result.data;
                        if (tbkBean!=null) {
                            // Both indicators finish after 1 ms, but only when the payload is
                            // non-null. onError handles the failure case.
                            refreshLayout.finishRefresh(1);
                            refreshLayout.finishLoadMore(1);
                            // Header content, the rule URL and the flags are refreshed only from
                            // first-page responses.
                            if (page == 1) {
                                if (!TextUtils.isEmpty(tbkBean.getImg_url())) {
                                    xyg.setVisibility(View.VISIBLE);
                                    ImageLoader.load(mContext,tbkBean.getImg_url(),xyg);
                                    String jumpUrl = tbkBean.getJump_url();
                                    xyg.setOnClickListener(v -> {
                                        if (!TextUtils.isEmpty(jumpUrl)) {
                                            if (jumpUrl.contains("/c2c/index")) {
                                                ShoppingActivity.start(mContext,jumpUrl);
                                            } else {
                                                WebViewActivity.startWithUrl(mContext,jumpUrl,"幸运购");
                                            }
                                        } else {
                                            ToastUtils.showLong(mContext,"正在开发，敬请期待");
                                        }
                                    });
                                } else {
                                    xyg.setVisibility(View.GONE);
                                }
                                if (tbkBean.getIcon() != null && tbkBean.getIcon().size() > 0) {
                                    if (iconAdapter == null) {
                                        // Exactly 8 icons give 4 columns (two rows of 4). Any
                                        // other count gives 5 columns, so 10 icons also make two
                                        // rows. The span is fixed when the adapter is created, and
                                        // later setIcons calls keep it.
                                        int defaultSpan = tbkBean.getIcon().size() == 8 ? 4 : 5;
                                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(defaultSpan);
                                        // With auto-expand off, a short last row keeps normal cell
                                        // width instead of stretching to fill the line.
                                        gridLayoutHelper.setAutoExpand(false);
                                        iconAdapter = new TbkIconAdapter(mContext, tbkBean.getIcon(), gridLayoutHelper);
                                        iconAdapter.setOnIconClickListener(iconBean -> {
                                            // Type "1" opens openJdPage, "2" calls openGoods with
                                            // openType 1, and "101" opens the navigation page. Any
                                            // other type with a URL containing "/c2c/index" opens
                                            // ShoppingActivity, and anything else opens a web
                                            // view.
                                            if (iconBean.getType().equals("1")) {
                                                openJdPage(iconBean.getUrl());
                                            } else if (iconBean.getType().equals("2")) {
                                                openGoods(iconBean.getUrl(),null,1);
                                            } else if (iconBean.getType().equals("101")) {
                                                startActivity(WebPageNavigationActivity.class);
                                            } else {
                                                if (TextUtils.isEmpty(iconBean.getUrl())) return;
                                                if (iconBean.getUrl().contains("/c2c/index")) {
                                                    ShoppingActivity.start(mContext,iconBean.getUrl());
                                                } else {
                                                    WebViewActivity.startWithUrl(mContext,iconBean.getUrl(),"");
                                                }
                                            }
                                        });
                                        // Index 2 puts the grid just below the header and pushes
                                        // the tab and goods list down.
                                        delegateAdapter.addAdapter(2,iconAdapter);
                                    } else {
                                        iconAdapter.setIcons(tbkBean.getIcon());
                                    }
                                }
                                // A non-empty img adds or updates the banner and an empty img
                                // removes it. A null banner leaves any existing banner unchanged.
                                if (tbkBean.getBanner() != null) {
                                    if (!TextUtils.isEmpty(tbkBean.getBanner().getImg())) {
                                        if (bannerAdapter == null) {
                                            bannerAdapter = new TbkHeanLineAdapter(mContext, new LinearLayoutHelper(),tbkBean.getBanner());
                                            bannerAdapter.setOnIconClickListener(iconBean -> {
                                                if (!TextUtils.isEmpty(iconBean.getUrl())) {
                                                    if (iconBean.getType().equals("1")) {
                                                        openJdPage(iconBean.getUrl());
                                                    } else if (iconBean.getType().equals("2")) {
                                                        openGoods(iconBean.getUrl(),null,1);
                                                    } else if (iconBean.getType().equals("3")) {
                                                        // Type "3" checks whether the package is installed.
                                                        // If it is not, a dialog offers the app market.
                                                        // Otherwise a view intent is sent with the URL
                                                        // appended to the package scheme.
                                                        if (!DensityUtil.isAppInstalled(mContext,"com.xunmeng.pinduoduo")) {
                                                            RxDialogSureCancel sureCancel = new RxDialogSureCancel(mContext);
                                                            sureCancel.setContent("未安装拼多多,请到应用市场下载拼多多app。");
                                                            sureCancel.setSureText("去下载");
                                                            sureCancel.setSureListener(v -> {
                                                                sureCancel.dismiss();
                                                                DensityUtil.openAppMarket(mContext,"com.xunmeng.pinduoduo",null);
                                                            });
                                                            sureCancel.show();
                                                        } else {
                                                            String uri = "pinduoduo://com.xunmeng.pinduoduo/" +iconBean.getUrl();
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                                            startActivity(intent);
                                                        }
                                                    } else {
                                                        if (TextUtils.isEmpty(iconBean.getUrl())) return;
                                                        if (iconBean.getUrl().contains("/c2c/index")) {
                                                            ShoppingActivity.start(mContext,iconBean.getUrl());
                                                        } else {
                                                            WebViewActivity.startWithUrl(mContext,iconBean.getUrl(),"");
                                                        }
                                                    }
                                                }
                                            });
                                            // If the grid was never added, index 3 places the
                                            // banner after the tab rather than above it.
                                            delegateAdapter.addAdapter(3,bannerAdapter);
                                        } else {
                                            bannerAdapter.setIconBean(tbkBean.getBanner());
                                        }
                                    } else {
                                        if (bannerAdapter != null) {
                                            delegateAdapter.removeAdapter(bannerAdapter);
                                            bannerAdapter = null;
                                        }
                                    }
                                }
                                // The server's flags overwrite the local ones and are persisted,
                                // so openGoods always checks the latest first-page values.
                                ruleUrl = tbkBean.getRule_url();
                                UserPrefs.putPreference(mContext,"detail_img",tbkBean.getDetail_img());
                                userInfo.setIs_relation(tbkBean.getIs_relation());
                                userInfo.setIs_special(tbkBean.getIs_special());
                                userInfo.saveOrUpdate("id = 1");
                            }
                            // Page 1 clears the list first. An empty list leaves page unchanged,
                            // so the next load-more asks for the same page again.
                            if (tbkBean.getLists() != null) {
                                if (page == 1) {
                                    goodsAdapter.clear();
                                }
                                // runOnUiThread runs the block at once when the callback is
                                // already on the main thread, so page++ happens before the cache
                                // check below.
                                runOnUiThread(() -> {
                                    goodsAdapter.addItems(tbkBean.getLists());
                                    if (tbkBean.getLists().size() > 0) {
                                        page++;
                                    }
                                });
                            }
                        }
                        // A cached first page leaves page at 1. For example, the cached result
                        // appends items and sets page to 2, this resets it to 1, and the remote
                        // result that follows then clears and replaces those items.
                        if (result.isFromCache) {
                            page = 1;
                        }
                    }

                    // page is unchanged, so the next refresh or load-more retries the same page.
                    @Override public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's request 111 with RESULT_OK re-reads row 1, so openGoods sees
        // any flags saved while that screen was open.
        if (resultCode == RESULT_OK && requestCode==111) {
            userInfo = LitePal.find(UserInfoBean.class,1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_tbk_commodity);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Refresh restarts from page 1. Load-more reuses the current page, which the last
        // successful append has already advanced.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps recycled views for each item view type: type 2 keeps up to 20, type 1 up to 10, and
        // types 0, 3, 4, 5 and 10 keep one each.
        viewPool.setMaxRecycledViews(10, 1);
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(5, 1);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(2, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        // With true, the sub-adapters' own item view types are used directly, which is why the
        // pool limits above refer to those types.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        // The adapters must be set before loadData, because its callback inserts the grid and
        // banner at fixed indices.
        delegateAdapter.setAdapters(createAdapters());
        loadData();
    }
}
