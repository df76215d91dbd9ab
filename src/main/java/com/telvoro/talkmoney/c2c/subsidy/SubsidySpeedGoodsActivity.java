/*
 * Lists the "speed zone" goods in pages from "c2c/goods/speedGoods", under a collapsing header
 * whose image and explanation text come from the first page. A refresh resets page to 1 and clears
 * the search text. A load-more request calls searchGoods when the search text is non-empty and
 * loadSpeedGoods otherwise. Both loaders pass results to onGoodsLoaded, which shares page,
 * goodsList and the adapter with them: page 1 replaces the rows, later pages append. The next page
 * is requested only if a batch held more than half of pageSize. Tapping the search bar opens
 * SearchInputActivity and, on a result, starts SubsidySearchActivity with the chosen query.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.UrlConstants;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.RxDialogSure;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.AppBarStateChangeListener;
import com.telvoro.talkmoney.c2c.bean.SubsidyBean;
import com.telvoro.talkmoney.c2c.bean.SubsidyGoodsBean;
import com.telvoro.talkmoney.c2c.viewholder.SubsidyGoodsHolder;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.ui.SearchInputActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.RxActivityResult;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SubsidySpeedGoodsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.explainLl2)
    LinearLayout explainLl2;
    @BindView(R.id.serch)
    TextView serch;
    @BindView(R.id.titleLl)
    LinearLayout titleLl;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.serchLl)
    LinearLayout serchLl;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptr_layout;
    @BindView(R.id.luckyLl2)
    LinearLayout luckyLl2;
    /**
     * Holds the same goods as the adapter rows; row click positions are looked up here, so the two
     * must stay in step.
     */
    protected List<SubsidyGoodsBean> goodsList = new ArrayList<>();
    /**
     * The next page to request; starts at 1, reset to 1 on refresh, and advanced by onGoodsLoaded.
     */
    protected int page = 1;
    /**
     * Sent as "limit"; half of it, 10, is the size a batch must exceed before more pages are
     * requested.
     */
    protected int pageSize = 20;

    /**
     * Requests the current page of keyword results with type "2" and feeds them through the same
     * onGoodsLoaded paging as the speed list.
     */
    private void searchGoods(String keywords) {
        addDisposable(EasyHttp.post("c2c/goods/searchGoods")
                .params("keywords", keywords)
                .params("page", "" + page)
                .params("limit", "" + pageSize)

                .params("type", "2")


                .execute(new HttpCallback<List<SubsidyGoodsBean>>() {
                    @Override
                    public void onSuccess(List<SubsidyGoodsBean> data) {

                        onGoodsLoaded(data, "");
                        if (goodsList.size() == 0) {

                            // The empty view is set only when both the field list and the adapter
                            // have no items.
                            if (adapter.public__2() == 0) {
                                showEmptyView(R.layout.view_custom_empty_data);
                            }

                        } else {
                            if (adapter.public__2() > 0) {
                                adapter.interface__2();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        // On failure the existing rows stay; the empty view appears only if
                        // nothing was loaded before.
                        ToastUtils.show(mContext, e.getMessage());
                        if (goodsList.size() == 0) {
                            if (adapter.public__2() == 0) {
                                showEmptyView(R.layout.view_custom_empty_data);
                            }
                        }

                    }
                }));
    }


    protected RecyclerArrayAdapter<SubsidyGoodsBean> adapter;
    private ArrayList<String> hotWords;

    /**
     * hotWords is cast to ArrayList, so callers must pass an ArrayList or null.
     */
    public static Intent createIntent(final Activity activity, final List<String> hotWords) {
        Intent intent = new Intent(activity, SubsidySpeedGoodsActivity.class);
        intent.putExtra("hot_words", (ArrayList<String>) hotWords);
        return intent;
    }

    /**
     * Loads the current page of speed goods and ends whichever refresh or load-more animation
     * started it, on success and on error.
     */
    private void loadSpeedGoods() {

        addDisposable(EasyHttp.post("c2c/goods/speedGoods")
                .params("page", "" + page)
                .params("limit", "" + pageSize)
                .execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onSuccess(SubsidyBean data) {
                        ptr_layout.finishLoadMore(1);
                        ptr_layout.finishRefresh(1);
                        // The header image and explanation are only read from the first page, so
                        // later pages leave them unchanged.
                        if (page == 1) {
                            ImageLoader.load(mContext, data.getSpeed_bg(), image);
                            // Stays null until a first page succeeds, so the explanation dialog
                            // cannot open before that.
                            speedExplain = data.getSpeed_explain();
                        }

                        onGoodsLoaded(data.getList(), "");

                        if (goodsList.size() == 0) {

                            if (adapter.public__2() == 0) {
                                showEmptyView(R.layout.view_custom_empty_data);
                            }

                        } else {
                            if (adapter.public__2() > 0) {
                                adapter.interface__2();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        ptr_layout.finishLoadMore(1);
                        ptr_layout.finishRefresh(1);
                        ToastUtils.show(mContext, e.getMessage());
                        if (goodsList.size() == 0) {
                            if (adapter.public__2() == 0) {
                                showEmptyView(R.layout.view_custom_empty_data);
                            }
                        }

                    }
                }));
    }


    /**
     * Gives the adapter a factory that inflates layoutId with no parent, so that layout's root
     * layout params are not applied.
     */
    public void showEmptyView(@LayoutRes final int layoutId) {
        adapter.const__2(new RecyclerArrayAdapter.try_() {
            @Override
            public View if__3(ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(layoutId, null);
            }

            @Override
            public void do__4(View view) {

            }
        });
    }


    @Override
    protected int showToolBarType() {
        return 0;
    }


    @Override
    protected void initData() {
        // May be null if the extra is absent; it is passed on as is when the search screen is
        // opened.
        hotWords = getIntent().getStringArrayListExtra("hot_words");
        toolbar.setTitle("");
        // Shows the title row and the dark back icon only when fully collapsed; expanded and
        // in-between states hide the row and use the white icon.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleLl.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleLl.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.head_back);
                } else {
                    //中间状态
                    titleLl.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                }
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        adapter = new RecyclerArrayAdapter<SubsidyGoodsBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {

                // Every row uses SubsidyGoodsHolder with 1, whatever the viewType.
                return new SubsidyGoodsHolder(parent, 1);
            }

        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The lambda opens the goods page at GOODS_URL plus the goods_id at that position in
        // goodsList, passing the stored token and the current user's uid.
        adapter.b(position -> {
            ShoppingActivity.start(mContext, UrlConstants.GOODS_URL +
                    goodsList.get(position).getGoods_id(), AppConfig.getToken(), RentApp.getUserInfo().getUid());
        });
        ptr_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more continues from the current page without resetting it; a non-empty
                // trimmed search text switches the source to searchGoods.
                if (!TextUtils.isEmpty(serch.getText().toString().trim())) {
                    searchGoods(serch.getText().toString().trim());
                } else {
                    loadSpeedGoods();
                }

            }
        });
        ptr_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes onGoodsLoaded clear old rows, and clearing serch makes
                // later load-more calls use the speed list again.
                page = 1;
                serch.setText("");
                loadSpeedGoods();

            }
        });
        // First load on opening: page is 1 and the search text is empty, so the speed list is
        // requested.
        serch.setText("");
        loadSpeedGoods();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_speed_goods);
    }

    private String speedExplain;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.serch, R.id.serchLl, R.id.explainLl2, R.id.explainLl1, 2131297639, 2131297638})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Ids in the click list that match no case fall to default and do nothing.
        switch (view.getId()) {
            // Both explanation rows open the same dialog.
            case R.id.explainLl1:
            case R.id.explainLl2:
                //使用方法
                if (!TextUtils.isEmpty(speedExplain)) {
                    RxDialogSure dialog = new RxDialogSure(mContext);
                    dialog.setTitle("加速说明");
                    dialog.setContent(speedExplain);
                    dialog.setSureListener(v -> {
                        dialog.dismiss();
                    });

                    dialog.show();
                }

                break;
            case R.id.serch:
            case R.id.serchLl:
                // The search screen gets type as the string "3" and the hot words; a RESULT_OK
                // reply carrying "search" starts SubsidySearchActivity with that query and int
                // type 2.
                Intent intent = new Intent(mContext, SearchInputActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("hot_words", hotWords);
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(intent)
                        .subscribe(result -> {
                            if (result.resultCode() == RESULT_OK) {
                                String search = result.data().getStringExtra("search");
                                Intent intent1 = new Intent(mContext, SubsidySearchActivity.class);
                                intent1.putExtra("search", search);
                                intent1.putExtra("type", 2);
                                startActivity(intent1);
                            }
                        }));
                break;
            default:
                break;
        }
    }

    /**
     * Merges a loaded batch on the UI thread; the goodsList parameter shadows the field, which is
     * reached as this.goodsList, and a null batch would fail at addAll.
     */
    protected void onGoodsLoaded(final List<SubsidyGoodsBean> goodsList, String key) {
        mContext.runOnUiThread(() -> {

            // Page 1 means a first load or refresh, so old rows are removed before adding.
            if (page == 1) {

                adapter.clear();
                this.goodsList.clear();
            }
            this.goodsList.addAll(goodsList);
            // The adapter gets the same new batch that was appended to the field list.
            adapter.class__2(goodsList);

            int size = this.goodsList.size();

            if (page == 1) {
                int size1 = goodsList.size();
                int i = pageSize / 2;
            }
            // Example with pageSize 20: a first page of 20 items gives 20 > 10, so page becomes 2
            // and load-more stays on; a next batch of 8 is appended, page stays 2 and load-more is
            // turned off.
            if (goodsList.size() > pageSize / 2) {
                page++;
            }
            if (goodsList.size() <= pageSize / 2) {
                //没有更多数据
                ptr_layout.setEnableLoadMore(false);
            } else {
                ptr_layout.setEnableLoadMore(true);
            }

        });

    }

}
