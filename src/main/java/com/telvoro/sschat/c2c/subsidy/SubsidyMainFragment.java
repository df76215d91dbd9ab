/*
 * Builds a shop screen in a fragment: a header with store image, name and description, a floating
 * order button, and one scrolling list assembled from VirtualLayout sections. requestGoodsPage
 * fetches "shop/v1/goods/index" by page. On page 1 it stores the hot words and button URL, fills
 * the header, rebuilds every section through populateAdapters and sets up the floating button; on
 * later pages it only appends stores. The page counter moves forward only when a response carries
 * stores, and pull-to-refresh resets it to 1. initRecyclerView must run before the first request,
 * because populateAdapters uses the adapter list, layout manager and delegate adapter it creates.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.WebViewActivity;
import com.adapter.BaseDelegateAdapter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.aop.SingleClick;
import com.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.StoreAdapter;
import com.telvoro.sschat.adapter.home.SubAdapter;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.CatetabBean;
import com.telvoro.sschat.c2c.bean.SubsidyBean;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;
import com.telvoro.sschat.c2c.viewholder.SubsidyCateAdapter;
import com.telvoro.sschat.c2c.viewholder.SubsidyGoods1Adapter;
import com.telvoro.sschat.c2c.viewholder.SubsidyImageAdapter;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.SearchInputActivity;
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.NumberParser;
import unnamed.ApiException;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class SubsidyMainFragment extends BaseFragment {
    @BindView(R.id.serchLl)
    LinearLayout serchLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleLl)
    RelativeLayout titleLl;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.shop_desc)
    TextView shopDesc;
    @BindView(R.id.tabRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xygLl)
    DragFloatLayout xygLl;
    @BindView(R.id.xygIv)
    ImageView xygIv;
    @BindView(R.id.xygTv)
    TextView xygTv;
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-to-refresh, and is incremented
     * in onSuccess only when the returned store list is non-empty.
     */
    private int page = 1;
    /**
     * Sent as the "limit" query parameter of every page request.
     */
    private int pageSize = 20;
    private VirtualLayoutManager layoutManager;
    /**
     * Section list shared with delegateAdapter. populateAdapters clears and refills it on each
     * page-1 load, and it is handed over again through setAdapters.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters are created lazily on the first page-1 load and then reused, so a refresh
     * clears and refills their items rather than creating new ones.
     */
    private SubsidyGoods1Adapter goodsAdapter;
    private StoreAdapter storeAdapter;
    private SubsidyCateAdapter cateAdapter;
    private SubAdapter subAdapter;
    /**
     * Hot words from the last page-1 response, or null before any success. They are passed to the
     * search screen and to SubsidySpeedGoodsActivity.
     */
    private ArrayList<String> hotWords;
    /**
     * Button URL from page 1. When it is empty, the xyqb click opens the VIP centre instead.
     */
    private String btnUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subsidy_main;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // The back button is shown only under SubsidyMainActivity, the same host for which
        // onViewClicked finishes the activity.
        if (activity instanceof SubsidyMainActivity) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        // Order matters here: the list must exist before requestGoodsPage, because its success
        // path calls populateAdapters.
        initRecyclerView();
        requestGoodsPage();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current value of page, which the previous success has already
                // advanced past the loaded page.
                requestGoodsPage();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 sends the response down the page-1 branch, which rebuilds every
                // section instead of appending.
                page = 1;
                requestGoodsPage();
            }
        });
    }

    @Override
    protected void initListeners() {
        // Status bar height, used as the title bar's top padding so the title sits below the bar.
        int statusHeight = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getRootWindowInsets exists from API 23. It can return null when the view is not
                // attached yet, and then the helper's value is used.
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    statusHeight = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    statusHeight = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
                }
            } else {
                statusHeight = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) {
            statusHeight = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
        }
        titleLl.setPadding(0, statusHeight, 0, 0);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Rebuilds the whole section list in display order: category grid, the four banners,
     * subAdapter, then the recommended title, grid and "more" footer, then the store title and
     * list. A section whose data is null or empty is left out, while subAdapter is always added.
     */
    private void populateAdapters(SubsidyBean bean) {
        // Clearing first keeps a refresh from stacking a second copy of every section.
        adapters.clear();
        if (bean.getCate_tab() != null&&bean.getCate_tab().size()>0) {
            if (cateAdapter == null) {
                // Five columns with a 16px vertical gap and no horizontal gap, on a white
                // background.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
                gridLayoutHelper.setPadding(0, 16, 0, 16);
                gridLayoutHelper.setVGap(16);
                gridLayoutHelper.setHGap(0);
                gridLayoutHelper.setBgColor(Color.WHITE);
                cateAdapter = new SubsidyCateAdapter(activity, gridLayoutHelper, "3");
            }
            cateAdapter.clear();
            cateAdapter.addItems(bean.getCate_tab());
            adapters.add(cateAdapter);
        }
        if (bean.getBanner() != null && !TextUtils.isEmpty(bean.getBanner().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, bean.getBanner(), (item, imageView, imageView2) -> {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
                layoutParams.width = DensityUtil.getScreenWidth(activity);
                // The banner fills the screen width and keeps the image's aspect ratio. For
                // example, a screen 1080 wide with img_w 750 and img_h 300 gives 1080 / 750 * 300
                // = 432.
                layoutParams.height = (int) (layoutParams.width / NumberParser.parseFloat(item.getImg_w()) * NumberParser.parseFloat(item.getImg_h()));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(activity, item.getUrl(), imageView);
                imageView.setOnClickListener(v -> {
                    // The click goes on only when ClickUtils.isFastClick() returns true; otherwise
                    // it is dropped.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    String url = item.getJump_url();
                    // An empty jump URL opens the VIP centre; any other URL opens in
                    // ShoppingActivity.
                    if (TextUtils.isEmpty(url)) {
                        startActivity(VipCentreActivity.class);
                    } else {
                        ShoppingActivity.start(activity, url);
                    }
                });
            }));
        }
        if (bean.getBanner_one() != null && !TextUtils.isEmpty(bean.getBanner_one().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, bean.getBanner_one(), (item, imageView, imageView2) -> {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
                layoutParams.width = DensityUtil.getScreenWidth(activity);
                layoutParams.height = (int) (layoutParams.width / NumberParser.parseFloat(item.getImg_w()) * NumberParser.parseFloat(item.getImg_h()));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(activity, item.getUrl(), imageView);
                imageView.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // Opens the speed-goods list with the hot words from the latest page-1
                    // response.
                    startActivity(SubsidySpeedGoodsActivity.newIntent(activity, hotWords));
                });
            }));
        }
        if (bean.getBanner_two() != null && !TextUtils.isEmpty(bean.getBanner_two().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, bean.getBanner_two(), (item, imageView, imageView2) -> {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
                layoutParams.width = DensityUtil.getScreenWidth(activity);
                layoutParams.height = (int) (layoutParams.width / NumberParser.parseFloat(item.getImg_w()) * NumberParser.parseFloat(item.getImg_h()));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(activity, item.getUrl(), imageView);
                // The second image view is placed at the right edge, half the screen wide and as
                // tall as the banner. Its tap opens the jump URL only when the URL contains
                // "/c2c/index". A tap elsewhere on the main image opens SuperiorProductsActivity.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageView2.getLayoutParams());
                layoutParams2.width = DensityUtil.getScreenWidth(activity) / 2;
                layoutParams2.height = layoutParams.height;
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                imageView2.setLayoutParams(layoutParams2);
                imageView2.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    String url = item.getJump_url();
                    if (!TextUtils.isEmpty(url) && url.contains("/c2c/index")) {
                        ShoppingActivity.start(activity, url);
                    }
                });
                imageView.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    startActivity(SuperiorProductsActivity.class);
                });
            }));
        }
        if (bean.getBanner_thr() != null && !TextUtils.isEmpty(bean.getBanner_thr().getUrl())) {
            // This banner is only displayed and has no click handler.
            adapters.add(new SubsidyImageAdapter(activity, bean.getBanner_thr(), (item, imageView, imageView2) -> {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
                layoutParams.width = DensityUtil.getScreenWidth(activity);
                layoutParams.height = (int) (layoutParams.width / NumberParser.parseFloat(item.getImg_w()) * NumberParser.parseFloat(item.getImg_h()));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(activity, item.getUrl(), imageView);
            }));
        }
        if (subAdapter == null) {
            // The callback scrolls the whole list back to its first item.
            subAdapter = new SubAdapter(activity, () -> {
                layoutManager.scrollToPositionWithOffset(0, 0);
            });
        }
        adapters.add(subAdapter);
        if (goodsAdapter == null) {
            // Two-column grid for recommended goods, with equal left and right margins from
            // dp_9_5.
            MarginLayoutHelper helper = new GridLayoutHelper(2);
            int margin = (int) getResources().getDimension(R.dimen.dp_9_5);
            helper.setMargin(margin, 0, margin, 0);
            goodsAdapter = new SubsidyGoods1Adapter(activity, helper);
        }
        if (bean.getRecommend_list() != null && bean.getRecommend_list().size() > 0) {
            ImageView tittleImg = new ImageView(activity);
            tittleImg.setImageResource(R.drawable.yhsj_tittle1);
            // Single-item title section with view type 101, matching the pool limit of one set in
            // initRecyclerView.
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), tittleImg, 1, 101));
            adapters.add(goodsAdapter);
            goodsAdapter.clear();
            goodsAdapter.addItems(bean.getRecommend_list());
            View moreView = LayoutInflater.from(activity).inflate(R.layout.layout_more_shop, recyclerView, false);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> header = new HashMap<>();
                    header.put("type", "1");
                    // The link is built from the first recommended item's store_id, the user id,
                    // the token and a trailing "/1", and is sent with header type=1. A first item
                    // exists because this block runs only for a non-empty recommend list.
                    ShoppingActivity.startWithHeaders(getContext(), AppUrls.shopPageUrl + ((SubsidyGoodsBean) goodsAdapter.getData().get(0)).getStore_id() + "/" + UserSession.getInstance().getUserInfo().getUid() + "/" + UserPrefs.getToken() + "/1", header);
                }
            });
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), moreView, 1, 105));
        }
        if (storeAdapter == null) {
            // Created even when there are no stores, because later pages call addStores on it
            // whatever page 1 returned.
            storeAdapter = new StoreAdapter(activity, new LinearLayoutHelper());
        }
        if (bean.getStore_list() != null && bean.getStore_list().size() > 0) {
            ImageView tittleImg = new ImageView(activity);
            tittleImg.setImageResource(R.drawable.yhsj_tittle2);
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), tittleImg, 1, 102));
            adapters.add(storeAdapter);
            storeAdapter.clear();
            storeAdapter.addStores(bean.getStore_list());
        }
        // Replaces all sections held by the delegate with the rebuilt list.
        delegateAdapter.setAdapters(adapters);
    }

    private void initRecyclerView() {
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool sized per view type: types 4 and 5 keep up to 20 views, type 3 keeps 4,
        // and the single-item sections 100–103 keep one each.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(3, 4);
        viewPool.setMaxRecycledViews(4, 20);
        viewPool.setMaxRecycledViews(5, 20);
        viewPool.setMaxRecycledViews(100, 1);
        viewPool.setMaxRecycledViews(101, 1);
        viewPool.setMaxRecycledViews(102, 1);
        viewPool.setMaxRecycledViews(103, 1);
        // Passing true lets sub-adapters share view types across the delegate, which the per-type
        // pool limits above depend on.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        // Starts with an empty list; sections appear after the first successful response.
        delegateAdapter.setAdapters(adapters);
    }


    @SingleClick
    @OnClick({R.id.back, R.id.serchLl, R.id.xyqb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Under any other host the back button is hidden, and a click here does nothing.
                if (activity instanceof SubsidyMainActivity) {
                    activity.finish();
                }
                break;
            case R.id.serchLl:
                Intent intent = new Intent(activity, SearchInputActivity.class);
                // The search screen gets type "3" and the current hot words, which may still be
                // null.
                intent.putExtra("type", "3");
                intent.putExtra("hot_words", hotWords);
                startActivityForResult(intent, (resultCode, data) -> {
                    // Only a RESULT_OK result with data is forwarded, as a SubsidySearch2Activity
                    // search with type 2.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String search = data.getStringExtra("search");
                        Intent intent1 = new Intent(activity, SubsidySearch2Activity.class);
                        intent1.putExtra("search", search);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                    }
                });
                break;
            case R.id.xyqb:
                if (TextUtils.isEmpty(btnUrl)) {
                    startActivity(VipCentreActivity.class);
                } else {
                    ShoppingActivity.start(activity, btnUrl);
                }
                break;
        }
    }

    private void requestGoodsPage() {
        // Both the first load and every later page go through here. The disposable is registered
        // with the fragment, and each response is routed by the current value of page.
        addDisposable(EasyHttp.get("shop/v1/goods/index")
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onSuccess(SubsidyBean bean) {
                        // Both indicators are stopped on every success, whether pull-to-refresh or
                        // load-more started the request.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                        if (page == 1) {
                            // The cast requires the hot-words list to be an ArrayList at runtime;
                            // otherwise it throws ClassCastException.
                            hotWords = (ArrayList<String>) bean.getHot_words();
                            btnUrl = bean.getBtn_url();
                            CatetabBean store = bean.getStore();
                            if (store != null) {
                                ImageLoader.load(activity, store.getImg(), R.mipmap.lzqicon, shopImg);
                                shopName.setText(store.getName());
                                shopDesc.setText(store.getDesc());
                            }
                            populateAdapters(bean);
                            // The floating button is configured only when the order entry has an
                            // image URL; otherwise its visibility is left as it was.
                            if (bean.getMy_order() != null && !TextUtils.isEmpty(bean.getMy_order().getUrl())) {
                                xygLl.setVisibility(View.VISIBLE);
                                // The badge text shows only when the parsed count is above 0.
                                if (NumberParser.parseInt(bean.getMy_order().getNum()) > 0) {
                                    xygTv.setVisibility(View.VISIBLE);
                                    xygTv.setText(bean.getMy_order().getNum());
                                } else {
                                    xygTv.setVisibility(View.GONE);
                                }
                                ImageLoader.load(activity, bean.getMy_order().getUrl(), xygIv);
                                xygLl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickUtils.isFastClick()) {
                                            return;
                                        }
                                        // Reads the bean captured from this response, so the
                                        // target updates only when page 1 is loaded again.
                                        String url = bean.getMy_order().getJump_url();
                                        if (!TextUtils.isEmpty(url)) {
                                            // "/c2c/index" URLs open in ShoppingActivity; any
                                            // other URL opens in a WebView with token and uid
                                            // appended as parameters.
                                            if (url.contains("/c2c/index")) {
                                                ShoppingActivity.start(activity, url);
                                            } else {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("token", UserPrefs.getToken());
                                                params.put("uid", UserSession.getInstance().getUserInfo().getUid());
                                                WebViewActivity.startWithUrl(activity, AppUrls.appendParams(url, params), "");
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // Later pages only append stores to the list built on page 1.
                            storeAdapter.addStores(bean.getStore_list());
                        }
                        // A non-empty store list advances page and keeps load-more on. For
                        // example, page 1 with 20 stores sets page to 2. An empty list appends a
                        // footer and turns load-more off. A null list leaves both unchanged.
                        if (bean.getStore_list() != null) {
                            if (bean.getStore_list().size() > 0) {
                                page++;
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                TextView textView = new TextView(activity);
                                textView.setText("- 没有更多商家了 -");
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextColor(ContextCompat.getColor(activity, R.color.grey550));
                                textView.setPadding(15, 15, 15, 15);
                                textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The footer uses view type 103 and goes after all existing
                                // sections. A later page-1 rebuild drops it, because setAdapters
                                // replaces the list.
                                delegateAdapter.addAdapter(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), textView, 1, 103));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(activity, e.getMessage());
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                })
        );
    }
}
