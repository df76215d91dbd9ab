/*
 * Builds a subsidy goods screen from one VirtualLayout DelegateAdapter stacking three sections: a
 * category grid, a back-to-top item and a linear goods list. setupRecyclerView must run before
 * loadIndex, because showSubsidyData appends to the adapters list and relies on delegateAdapter.
 * The first subsidyIndex page builds every section and stores the hot words, and later pages only
 * append goods. Pull-to-refresh clears the search text and reloads the index from page 1.
 * Load-more continues searchGoods while the search text is non-blank and loadIndex otherwise. Both
 * share the page counter.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.SubAdapter;
import com.telvoro.sschat.c2c.bean.SubsidyBean;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;
import com.telvoro.sschat.c2c.viewholder.SubsidyCateAdapter;
import com.telvoro.sschat.c2c.viewholder.SubsidyGoodsAdapter;
import com.telvoro.sschat.ui.SearchInputActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SuperiorProductsActivity extends BaseActivity {

    private VirtualLayoutManager layoutManager;
    /**
     * The sub-adapters in display order. They are appended as each section is first created, then
     * the whole list is handed to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    @BindView(R.id.tabRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.serch)
    TextView serch;

    /**
     * The next page to request, shared by loadIndex and searchGoods. It advances only after a
     * response with at least one item.
     */
    private int page = 1;
    private int pageSize = 20;


    private SubsidyCateAdapter cateAdapter;
    private SubAdapter backTopAdapter;
    private SubsidyGoodsAdapter goodsAdapter;
    /**
     * Hot search words from the first index page. They stay null until that page loads and are
     * passed to the search input screen.
     */
    private ArrayList<String> hotWords;


    /**
     * Needs goodsAdapter, which exists only after the first index page has been shown. Before that
     * it shows a toast and sends no request.
     */
    private void searchGoods(String keys) {
        if (goodsAdapter == null) {
            ToastUtils.show(mContext, "请稍后重试！");
            return;
        }

        // Always searches with type "1". The keyword, page and limit come from the caller and the
        // shared paging fields.
        addDisposable(EasyHttp.post("shop/v1/goods/search_goods")
                .addParam("keywords", keys)
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .addParam("type", "1")
                .execute(new HttpCallback<List<SubsidyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<SubsidyGoodsBean> list) {
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                        // Page 1 replaces the goods list, and any later page is appended.
                        if (page == 1) {
                            goodsAdapter.clear();
                        }

                        goodsAdapter.addItems(list);

                        if (list.size() > 0) {
                            page += 1;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                }));
    }

    private void loadIndex() {
        addDisposable(EasyHttp.post("c2c/goods/subsidyIndex")
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onSuccess(SubsidyBean subsideGoodsBeen) {

                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);

                        if (page == 1) {
                            // The cast needs getHot_words to return an ArrayList, because the list
                            // is later put into an Intent extra.
                            hotWords = (ArrayList<String>) subsideGoodsBeen.getHot_words();
                            showSubsidyData(subsideGoodsBeen);
                        } else {
                            // Pages after the first only append goods. Categories and hot words
                            // come from page 1 alone.
                            goodsAdapter.addItems(subsideGoodsBeen.getList());
                        }

                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again. For example, page 1 with 20 items moves page to 2, and
                        // an empty page 2 keeps it at 2.
                        if (subsideGoodsBeen.getList().size() > 0) {
                            page += 1;
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                }));
    }

    private void showSubsidyData(SubsidyBean subsideGoodsBeen) {

        // The category grid is added only when cate_tab is non-empty. Once created, the adapter is
        // reused and cleared before each refill.
        if (subsideGoodsBeen.getCate_tab() != null && subsideGoodsBeen.getCate_tab().size() > 0) {

            if (cateAdapter == null) {
                // A five-column grid with 16 of vertical padding and gap, no horizontal gap and a
                // white background.
                GridLayoutHelper singleHelper = new GridLayoutHelper(5);
                singleHelper.setPadding(0, 16, 0, 16);
                singleHelper.setVGap(16);
                singleHelper.setHGap(0);
                singleHelper.setBgColor(Color.WHITE);
                cateAdapter = new SubsidyCateAdapter(mContext, singleHelper, "1");
                adapters.add(cateAdapter);
            }

            cateAdapter.clear();
            cateAdapter.addItems(subsideGoodsBeen.getCate_tab());
        }

        if (backTopAdapter == null) {
            // The back-to-top item scrolls the layout manager to position 0 with no offset.
            backTopAdapter = new SubAdapter(mContext, () -> {
                layoutManager.scrollToPositionWithOffset(0, 0);
            });
            adapters.add(backTopAdapter);
        }

        if (goodsAdapter == null) {
            goodsAdapter = new SubsidyGoodsAdapter(mContext, new LinearLayoutHelper());
            adapters.add(goodsAdapter);
        }

        // The goods list is cleared before page 1 results are added, so a refresh does not
        // duplicate items.
        goodsAdapter.clear();
        goodsAdapter.addItems(subsideGoodsBeen.getList());

        // Reapplies the full adapter list, so that sections created on this call appear.
        delegateAdapter.setAdapters(adapters);

    }

    private void setupRecyclerView() {
        adapters = new LinkedList<>();
        //创建VirtualLayoutManager对象
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Caps how many recycled views are kept for view type ids 2, 4 and 100.
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(4, 20);
        viewPool.setMaxRecycledViews(100, 1);
        //创建DelegateAdapter对象
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        // Starts with the empty adapters list. showSubsidyData fills it and sets it again.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initData() {

        refreshLayout.setOnRefreshListener(data -> {
            // Clearing the search text makes later load-more calls page through the index instead
            // of the last search.
            serch.setText("");
            page = 1;
            loadIndex();
        });

        //加载更多监听
        refreshLayout.setOnLoadMoreListener(data -> {
            // The trimmed search text decides which source the next page comes from.
            if (!TextUtils.isEmpty(serch.getText().toString().trim())) {
                searchGoods(serch.getText().toString().trim());
            } else {
                loadIndex();
            }
        });

        serch.setOnClickListener(v -> {

            // The tap is ignored unless ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(mContext, SearchInputActivity.class);
            intent.putExtra("type", "3");
            intent.putExtra("hot_words", hotWords);
            // The search term is used only for RESULT_OK with non-null data. It opens
            // SubsidySearchActivity with an int type of 1, while the input screen was given the
            // string type "3".
            startActivityForResult(intent, (resultCode, data) -> {

                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String search = data.getStringExtra("search");

                        Intent intent2 = new Intent(mContext, SubsidySearchActivity.class);
                        intent2.putExtra("search", search);
                        intent2.putExtra("type", 1);
                        startActivity(intent2);
                    }
                }
            });

        });

        // The recycler and adapter list are set up before the first request, so the response has
        // somewhere to put its data.
        setupRecyclerView();
        loadIndex();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superior_products);
        setTitle("巨额送券");
    }
}
