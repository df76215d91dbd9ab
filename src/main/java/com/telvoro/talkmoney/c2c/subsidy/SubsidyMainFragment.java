/*
 * Shows the subsidy home screen as one vlayout-driven RecyclerView whose sections are rebuilt from
 * a paged "c2c/goods/subsidy" response. initView sets up the list, loads page one and wires
 * pull-to-refresh and load-more to loadData. Page one fills the shop header, a floating order
 * button and every section through populateAdapters. Later pages only append to the store section.
 * pageNo, hotWords and btnUrl are shared state: loadData advances or resets pageNo, and the click
 * handlers read the other two, so they hold whatever the last first-page response set.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.WebViewActivity;
import com.adapter.BaseDelegateAdapter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.StoreAdapter;
import com.telvoro.talkmoney.adapter.home.SubAdapter;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.CatetabBean;
import com.telvoro.talkmoney.c2c.bean.SubsidyBean;
import com.telvoro.talkmoney.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.talkmoney.c2c.viewholder.SubsidyCateAdapter;
import com.telvoro.talkmoney.c2c.viewholder.SubsidyGoods1Adapter;
import com.telvoro.talkmoney.c2c.viewholder.SubsidyImageAdapter;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.ui.SearchInputActivity;
import com.telvoro.talkmoney.ui.mine.vip.VipCentreActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

/**
 * 补贴主页
 */
public class SubsidyMainFragment extends BaseFragment {
    /**
     * Next page to request, starting at 1. It is incremented only after a response with a
     * non-empty store list, and the refresh listener resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    @BindView(R.id.serchLl)
    LinearLayout serchLl;
    @BindView(com.telvoro.sschat.R.id.aix)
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
    /**
     * Ordered list of section adapters handed to delegateAdapter, so their order is the on-screen
     * order; populateAdapters clears and refills it.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * The category, sub, recommend and store adapters are created once and reused on each refresh,
     * with their items cleared and refilled, while the banner adapters are rebuilt on every
     * populateAdapters call.
     */
    private SubsidyCateAdapter cateAdapter;
    private SubAdapter subAdapter;
    private SubsidyGoods1Adapter recommendAdapter;
    private StoreAdapter storeAdapter;
    /**
     * Link for the R.id.xyqb button, taken from the first page; when empty, that button opens
     * VipCentreActivity instead.
     */
    private String btnUrl;
    /**
     * Hot search words from the first page, passed to the search screen and to
     * SubsidySpeedGoodsActivity.
     */
    private ArrayList<String> hotWords;
    @BindView(R.id.xygLl)
    DragFloatLayout xygLl;
    @BindView(R.id.xygIv)
    ImageView xygIv;
    @BindView(R.id.xygTv)
    TextView xygTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The back arrow shows only when the host is SubsidyMainActivity, which matches
        // onViewClicked finishing the activity only in that case.
        if (activity instanceof SubsidyMainActivity) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        initRecyclerView();
        loadData();
        // Load-more keeps the current pageNo, which the previous success has already advanced, so
        // it fetches the following page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, which makes loadData take the full rebuild branch
                // instead of appending.
                pageNo = 1;
                loadData();
            }
        });
    }

    @Override
    protected void adjustTitlePadding() {
        // Chooses the status-bar height used as top padding for the title bar, so the header sits
        // below the status bar.
        int statusBarHeight = 0;
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                // getRootWindowInsets is null while the decor view is not attached, so
                // StatusBarUtil supplies the height in that case.
                statusBarHeight = rootWindowInsets != null ?
                        rootWindowInsets.getSystemWindowInsetTop() : StatusBarUtil.getStatusBarHeight(rootView.getContext());
            } else {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
        }
        titleLl.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The same list instance is later cleared and refilled by populateAdapters, then passed
        // back to setAdapters to refresh the sections.
        adapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool with per-type caps. The keys 101, 102 and 103 are the same numbers
        // passed as the last argument to the single-view BaseDelegateAdapter headers and footer
        // below, so each of those keeps one spare view.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(3, 4);
        viewPool.setMaxRecycledViews(4, 20);
        viewPool.setMaxRecycledViews(5, 20);
        viewPool.setMaxRecycledViews(100, 1);
        viewPool.setMaxRecycledViews(101, 1);
        viewPool.setMaxRecycledViews(102, 1);
        viewPool.setMaxRecycledViews(103, 1);
        // The true flag makes vlayout use each sub-adapter's own item view types unchanged, which
        // is why the pool above is keyed by raw type numbers.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        this.recyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 填充数据到适配器中
     *
     * @param data 补贴商数据
     */
    private void populateAdapters(SubsidyBean data) {
        // Rebuilds every section from scratch, so sections whose data is missing in this response
        // disappear.
        adapters.clear();
        // The category grid shows only for a non-empty category tab list; it uses five columns on
        // a white background with 16-pixel vertical gaps.
        if (data.getCate_tab() != null && data.getCate_tab().size() > 0) {
            if (cateAdapter == null) {
                GridLayoutHelper layoutHelper = new GridLayoutHelper(5);
                layoutHelper.setPadding(0, 16, 0, 16);
                layoutHelper.setVGap(16);
                layoutHelper.setHGap(0);
                layoutHelper.setBgColor(Color.WHITE);
                cateAdapter = new SubsidyCateAdapter(activity, layoutHelper, "3");
            }
            cateAdapter.clear();
            cateAdapter.addItems(data.getCate_tab());
            adapters.add(cateAdapter);
        }
        // A banner is added only when it has an image URL. Each banner is drawn 360dp wide, with a
        // height scaled by the server image ratio: img_w 720 and img_h 300 give 360 / 720 * 300 =
        // 150dp.
        if (data.getBanner() != null && !TextUtils.isEmpty(data.getBanner().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, data.getBanner(), (banner, view, mView) -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.width = DensityUtil.dpToPx(activity, 360f);
                params.height = DensityUtil.dpToPx(activity, 360f / NumberParser.parseFloat(banner.getImg_w()) * NumberParser.parseFloat(banner.getImg_h()));
                view.setLayoutParams(params);
                ImageLoader.load(activity, banner.getUrl(), view);
                view.setOnClickListener(view1 -> {
                    // Work continues only when ClickUtils.isFastClick() returns true. Every click
                    // handler in this class uses the same guard.
                    if (!unnamed.ClickUtils.isFastClick()) {
                        return;
                    }
                    String url = banner.getJump_url();
                    // A jump URL containing "/c2c/index" opens the shopping screen with the user's
                    // token and uid. Any other non-empty URL does nothing, and an empty URL opens
                    // LuckyGroupActivity.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("/c2c/index")) {
                            ShoppingActivity.start(activity, url, AppConfig.getToken(), RentApp.getUserInfo().getUid());
                        }
                    } else {
                        Intent intent = new Intent(activity, LuckyGroupActivity.class);
                        startActivity(intent);
                    }
                });
            }));
        }
        if (data.getBanner_one() != null && !TextUtils.isEmpty(data.getBanner_one().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, data.getBanner_one(), (banner, view, mView) -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.width = DensityUtil.dpToPx(activity, 360f);
                params.height = DensityUtil.dpToPx(activity, 360f / NumberParser.parseFloat(banner.getImg_w()) * NumberParser.parseFloat(banner.getImg_h()));
                view.setLayoutParams(params);
                ImageLoader.load(activity, banner.getUrl(), view);
                view.setOnClickListener(view1 -> {
                    if (!unnamed.ClickUtils.isFastClick()) {
                        return;
                    }
                    // The whole of this banner opens the speed-goods list and passes along the hot
                    // words from the first page.
                    startActivity(SubsidySpeedGoodsActivity.createIntent(activity, hotWords));
                });
            }));
        }
        if (data.getBanner_two() != null && !TextUtils.isEmpty(data.getBanner_two().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, data.getBanner_two(), (banner, view, mView) -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.width = DensityUtil.dpToPx(activity, 360f);
                params.height = DensityUtil.dpToPx(activity, 360f / NumberParser.parseFloat(banner.getImg_w()) * NumberParser.parseFloat(banner.getImg_h()));
                view.setLayoutParams(params);
                ImageLoader.load(activity, banner.getUrl(), view);
                // mView becomes a 180dp-wide hit area on the right edge, as tall as the banner. It
                // follows the jump URL, while taps elsewhere on the image open
                // SuperiorProductsActivity.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(mView.getLayoutParams());
                params1.width = DensityUtil.dpToPx(activity, 180f);
                params1.height = params.height;
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mView.setLayoutParams(params1);
                mView.setOnClickListener(view1 -> {
                    if (!unnamed.ClickUtils.isFastClick()) {
                        return;
                    }
                    String url = banner.getJump_url();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("/c2c/index")) {
                            ShoppingActivity.start(activity, url, AppConfig.getToken(), RentApp.getUserInfo().getUid());
                        }
                    }
                });
                view.setOnClickListener(view1 -> {
                    if (!unnamed.ClickUtils.isFastClick()) {
                        return;
                    }
                    openActivity(SuperiorProductsActivity.class);
                });
            }));
        }
        // This banner only displays its image and sets no click handler.
        if (data.getBanner_thr() != null && !TextUtils.isEmpty(data.getBanner_thr().getUrl())) {
            adapters.add(new SubsidyImageAdapter(activity, data.getBanner_thr(), (banner, view, mView) -> {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getLayoutParams());
                params.width = DensityUtil.dpToPx(activity, 360f);
                params.height = DensityUtil.dpToPx(activity, 360f / NumberParser.parseFloat(banner.getImg_w()) * NumberParser.parseFloat(banner.getImg_h()));
                view.setLayoutParams(params);
                ImageLoader.load(activity, banner.getUrl(), view);
            }));
        }
        // The sub section is always added, even when it has no items. Its callback scrolls the
        // whole list back to the top.
        if (subAdapter == null) {
            subAdapter = new SubAdapter(activity, () -> layoutManager.scrollToPositionWithOffset(0, 0));
        }
        adapters.add(subAdapter);
        if (recommendAdapter == null) {
            StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2);
            // Only a left margin of 15dp is set on the two-column staggered grid.
            layoutHelper.setMargin(DensityUtil.dpToPx(activity, 15f), 0, 0, 0);
            recommendAdapter = new SubsidyGoods1Adapter(activity, layoutHelper);
        }
        // The recommend title image and its grid are added only for a non-empty recommend list.
        if (data.getRecommend_list() != null && data.getRecommend_list().size() > 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.yhsj_tittle1);
            imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), imageView, 1, 101));
            adapters.add(recommendAdapter);
            recommendAdapter.clear();
            recommendAdapter.addItems(data.getRecommend_list());
        }

        if (storeAdapter == null) {
            storeAdapter = new StoreAdapter(activity, new LinearLayoutHelper());
        }
        // The store title and list are added only for a non-empty store list. The list is filled
        // here with page-one stores, and later pages are appended by loadData.
        if (data.getStore_list() != null && data.getStore_list().size() > 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.yhsj_tittle2);
            adapters.add(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), imageView, 1, 102));
            adapters.add(storeAdapter);
            storeAdapter.clear();
            storeAdapter.appendItems(data.getStore_list());
        }
        // Setting the list again pushes the rebuilt section order to the RecyclerView.
        delegateAdapter.setAdapters(adapters);

    }

    /**
     * 加载本页数据
     */
    private void loadData() {
        // Posts the current page and page size. Both refresh and load-more come through here, and
        // pageNo alone decides whether the result rebuilds or appends.
        HttpRequest request = EasyHttp.post("c2c/goods/subsidy");
        request.addParam("page", pageNo + "");
        request.addParam("limit", pageSize + "");
        // The request's subscription is handed to addDisposable.
        addDisposable(((PostRequest) request).execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onSuccess(SubsidyBean data) {
                        // Both spinners are stopped without delay, since either refresh or
                        // load-more may have started this request.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                        // On page 1, the hot words, button link, shop header and all sections are
                        // replaced. The floating order button is configured only when the response
                        // includes it with an image URL.
                        if (pageNo == 1) {
                            hotWords = (ArrayList<String>) data.getHot_words();
                            btnUrl = data.getBtn_url();
                            CatetabBean store = data.getStore();
                            if (store != null) {
                                ImageLoader.load(activity, store.getImg(), R.drawable.lzqicon, shopImg);
                                shopName.setText(store.getName());
                                shopDesc.setText(store.getDesc());
                            }
                            populateAdapters(data);
                            if (data.getMy_order() != null && !TextUtils.isEmpty(data.getMy_order().getUrl())) {
                                xygLl.setVisibility(View.VISIBLE);
                                // The badge shows the order count only when it parses to a number
                                // above zero.
                                if (NumberParser.parseInt(data.getMy_order().getNum()) > 0) {
                                    xygTv.setVisibility(View.VISIBLE);
                                    xygTv.setText(data.getMy_order().getNum());
                                } else {
                                    xygTv.setVisibility(View.GONE);
                                }
                                ImageLoader.load(activity, data.getMy_order().getUrl(), xygIv);
                                xygLl.setOnClickListener(view -> {
                                    if (!ClickUtils.isFastClick()) {
                                        return;
                                    }
                                    // A c2c link opens the shopping screen. Any other non-empty
                                    // link opens in WebViewActivity with token and uid added
                                    // through ImageUrlUtils.appendParams, and an empty link does
                                    // nothing.
                                    String url = data.getMy_order().getJump_url();
                                    if (!TextUtils.isEmpty(url)) {
                                        if (url.contains("/c2c/index")) {
                                            ShoppingActivity.start(activity, url, AppConfig.getToken(), RentApp.getUserInfo().getUid());
                                        } else {
                                            Map<String, String> headMap = new HashMap<>();
                                            headMap.put("token", AppConfig.getToken());
                                            headMap.put("uid", RentApp.getUserInfo().getUid());
                                            Intent intent = new Intent(activity, WebViewActivity.class);
                                            intent.putExtra("title", "");
                                            intent.putExtra("url", ImageUrlUtils.appendParams(url, headMap));
                                            activity.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        } else {
                            // Later pages only append stores to the existing store section,
                            // leaving the other sections unchanged.
                            storeAdapter.appendItems(data.getStore_list());
                        }
                        // Paging follows the store list alone. A non-empty list advances pageNo
                        // from 1 to 2 and keeps load-more on. An empty list appends an end-of-list
                        // footer as its own section and turns load-more off. A null list changes
                        // neither, so pageNo stays as it was.
                        if (data.getStore_list() != null) {
                            if (data.getStore_list().size() > 0) {
                                pageNo++;
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                TextView textView = new TextView(activity);
                                textView.setText("- 没有更多商家了 -");
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextColor(ContextCompat.getColor(activity, R.color.grey550));
                                textView.setPadding(15, 15, 15, 15);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(params);
                                delegateAdapter.addAdapter(new BaseDelegateAdapter(activity, new LinearLayoutHelper(), textView, 1, 103));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure, pageNo is left unchanged, so the next refresh or load-more
                        // requests the same page again.
                        ToastUtils.show(activity, e.getMessage());
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subsidy_main;
    }

    @Override
    public BasePresenter createTitleBar() {
        // Returning null means the base fragment builds no title bar; the layout's own titleLl is
        // used instead.
        return null;
    }

    @Override
    protected void onFirstVisible() {

    }

    /**
     * The search bar, back arrow and R.id.xyqb button share this handler. The bindings register
     * it, and the fast-click guard below applies to all three.
     */
    @OnClick({R.id.serchLl, R.id.back, R.id.xyqb})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.serchLl:
                // Opens the search input screen with type "3" and the hot words, then waits for
                // its result through RxActivityResult.
                Intent intent = new Intent(activity, SearchInputActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("hot_words", hotWords);
                addDisposable(RxActivityResult.on(activity).startIntent(intent)
                        .subscribe(result -> {
                            // Only an OK result continues: its "search" extra opens
                            // SubsidySearch2Activity with an int type of 2.
                            if (result.resultCode() == Activity.RESULT_OK) {
                                Intent data = result.data();
                                String search = data.getStringExtra("search");
                                Intent intent2 = new Intent(activity, SubsidySearch2Activity.class);
                                intent2.putExtra("search", search);
                                intent2.putExtra("type", 2);
                                startActivity(intent2);
                            }
                        }));
                break;
            case R.id.back:
                if (activity instanceof SubsidyMainActivity) {
                    activity.finish();
                }
                break;
            case R.id.xyqb:
                if (TextUtils.isEmpty(btnUrl)) {
                    openActivity(VipCentreActivity.class);
                } else {
                    ShoppingActivity.start(activity, btnUrl, AppConfig.getToken(), RentApp.getUserInfo().getUid());
                }
                break;
        }
    }
}
