/*
 * Shows a paged list of speed subsidy goods under a collapsing app bar, with pull-to-refresh and
 * load-more backed by two POST endpoints. Both loaders hand their batch to appendGoods, which
 * keeps the goods list and the adapter in step and decides from the batch size whether the page
 * counter advances and load-more stays enabled. The page counter is shared state: refresh resets
 * it to 1, and page 1 results replace the list. For the speed endpoint, page 1 also sets the
 * header image and the explanation text that the explain rows show in a dialog. An empty-data
 * footer is added when nothing is listed and removed once goods arrive.
 */
package com.telvoro.sschat.c2c.subsidy;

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

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.RxDialogSure;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.AppBarStateChangeListener;
import com.telvoro.sschat.c2c.bean.SubsidyBean;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;
import com.telvoro.sschat.c2c.viewholder.SubsidyGoodsHolder;
import com.telvoro.sschat.ui.SearchInputActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class SubsidySpeedGoodsActivity extends BaseActivity {
    /**
     * Mirrors the adapter's items in the same order, so an item click position indexes straight
     * into it; appendGoods updates both together.
     */
    protected List<SubsidyGoodsBean> goods = new ArrayList<>();
    protected RecyclerArrayAdapter<SubsidyGoodsBean> adapter;
    /**
     * Page number sent with the next request; starts at 1 and moves forward only in appendGoods,
     * or back to 1 on refresh.
     */
    protected int page = 1;
    /**
     * Page limit sent to both endpoints; half of it (10) is the threshold appendGoods uses to
     * decide whether more pages exist.
     */
    protected int pageSize = 20;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.explainLl2)
    LinearLayout explainLl2;
    @BindView(R.id.luckyLl2)
    LinearLayout luckyLl2;
    @BindView(R.id.titleLl)
    LinearLayout titleLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.serch)
    TextView serch;
    @BindView(R.id.serchLl)
    LinearLayout serchLl;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptr_layout;


    /**
     * Hot words from the launching intent, passed on unchanged to the search input screen; null
     * when the extra was not supplied.
     */
    private ArrayList<String> hotWords;
    /**
     * Explanation text from the first page of the speed endpoint; stays null until that request
     * succeeds, which keeps the explain dialog from opening.
     */
    private String speedExplain;

    /**
     * The list is cast to ArrayList for the extra, so a caller must pass an ArrayList or the cast
     * throws ClassCastException.
     */
    public static Intent newIntent(Activity mContext, List<String> hotWords) {
        Intent intent = new Intent(mContext, SubsidySpeedGoodsActivity.class);
        intent.putExtra("hot_words", (ArrayList<String>) hotWords);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_speed_goods);
    }

    @Override
    protected void initData() {
        hotWords = (ArrayList<String>) getIntent().getStringArrayListExtra("hot_words");
        toolbar.setTitle("");
        // Expanded and any in-between state hide the title row and use the white back icon; only
        // the fully collapsed bar shows the title row with the other icon.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {//判断appbar偏移
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开
                    titleLl.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                } else if (state == State.COLLAPSED) {//折叠
                    titleLl.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.head_back);
                } else {
                    titleLl.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                }
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> finish());

        // Every row uses the same holder built with argument 1, regardless of view type.
        adapter = new RecyclerArrayAdapter<SubsidyGoodsBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SubsidyGoodsHolder(parent, 1);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Looks up the goods id in the goods list rather than the adapter, relying on both holding
        // the same items at the same positions.
        adapter.setOnItemClickListener(position -> {
            ShoppingActivity.start(mContext, AppUrls.goodsPageUrl + goods.get(position).getGoods_id());
        });

        // Load-more follows the search text: a non-empty trimmed text pages the keyword search,
        // otherwise the speed list.
        ptr_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty((serch.getText().toString().trim()))) {
                    searchGoods((serch.getText().toString().trim()));
                } else {
                    loadSpeedGoods();
                }
            }
        });
        // Refresh clears the search text so later load-more calls go back to the speed list rather
        // than the search.
        ptr_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                serch.setText("");
                loadSpeedGoods();
            }
        });
        // Initial load starts from page 1 with an empty search, the same path as a refresh.
        serch.setText("");
        loadSpeedGoods();
    }

    /**
     * 搜索商品
     */
    private void searchGoods(String key) {
        // Requests the current page of keyword results with type 2; results go through appendGoods
        // like the speed list, so both lists share one page counter.
        PostRequest postRequest = EasyHttp.post("shop/v1/goods/search_goods")
                .addParam("keywords", key)
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .addParam("type", "2");
        addDisposable(postRequest.execute(new HttpCallback<List<SubsidyGoodsBean>>() {
            @Override
            public void onSuccess(List<SubsidyGoodsBean> data) {
                appendGoods(data, "");
                // When this callback runs on the UI thread, runOnUiThread in appendGoods executes
                // at once, so this check sees the new batch; the empty footer is added only if no
                // footer exists yet, so repeated empty results never stack footers.
                if (goods.size() == 0) {
                    if (adapter.getFooterCount() == 0) {
                        showEmptyView(R.layout.view_custom_empty_data);
                    }
                } else {
                    if (adapter.getFooterCount() > 0) {
                        adapter.removeAllFooter();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                // On failure the message is toasted and goods already listed are kept; the empty
                // footer appears only if nothing is listed.
                if (goods.size() == 0 && adapter.getFooterCount() == 0) {
                    showEmptyView(R.layout.view_custom_empty_data);
                }
            }
        }));
    }

    private void loadSpeedGoods() {
        PostRequest postRequest = EasyHttp.post("c2c/goods/speedGoods")
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize);

        addDisposable(postRequest.execute(new HttpCallback<SubsidyBean>() {
            @Override
            public void onSuccess(SubsidyBean data) {
                // Ends both the load-more and refresh indicators after a 1 ms delay, whichever one
                // started the request, marking them successful.
                ptr_layout.finishLoadMore(1);
                ptr_layout.finishRefresh(1);
                // Header image and explanation are taken only from page 1, so load-more requests
                // leave them as they are.
                if (page == 1) {
                    ImageLoader.load(mContext, data.getSpeed_bg(), image);
                    speedExplain = data.getSpeed_explain();
                }
                appendGoods(data.getList(), "");
                if (goods.size() == 0) {
                    if (adapter.getFooterCount() == 0) {
                        showEmptyView(R.layout.view_custom_empty_data);
                    }
                } else {
                    if (adapter.getFooterCount() > 0) {
                        adapter.removeAllFooter();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Ends both indicators as failed; page is not changed, so the next load-more
                // retries the same page.
                ptr_layout.finishLoadMore(false);
                ptr_layout.finishRefresh(false);
                ToastUtils.showToast(mContext, e.getMessage());
                if (goods.size() == 0 && adapter.getFooterCount() == 0) {
                    showEmptyView(R.layout.view_custom_empty_data);
                }
            }
        }));
    }

    protected void appendGoods(List<SubsidyGoodsBean> data, String toast) {
        // Adapter changes must happen on the UI thread; runOnUiThread runs the block immediately
        // when already on it, otherwise posts it.
        mContext.runOnUiThread(() -> {
            // Page 1 means a fresh list: old items are cleared from both the adapter and the
            // mirror list before the batch is added.
            if (page == 1) {
                adapter.clear();
                goods.clear();
            }
            goods.addAll(data);
            adapter.addAll(data);
            if (goods.size() == 0) {
            }
            // Worked example with pageSize 20: a batch of 11 or more moves page from 1 to 2, while
            // a batch of 10 or fewer leaves page unchanged, so the same page would be requested
            // again.
            if (page == 1) {
                if (data.size() > (pageSize / 2)) {
                    page++;
                }
            } else {
                if (data.size() > (pageSize / 2)) {
                    page++;
                }
            }
            // setEnableLoadMore gets false for a batch of at most half a page and true otherwise, using
            // the same threshold as the page step.
            if (data.size() <= (pageSize / 2)) {
                ptr_layout.setEnableLoadMore(false);
            } else {
                ptr_layout.setEnableLoadMore(true);
            }
        });
    }

    /**
     * The search rows open the input screen and the explain rows show speedExplain in a dialog.
     */
    @OnClick({R.id.explainLl2, R.id.explainLl1, R.id.luckyLl1, R.id.luckyLl2, R.id.serchLl, R.id.serch})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.serch:
            case R.id.serchLl:
                // Type 3 and the hot words configure the search input screen; the returned text is
                // not loaded here but opens SubsidySearchActivity with type 2.
                Intent intent = new Intent(mContext, SearchInputActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("hot_words", hotWords);
                startActivityForResult(intent, (resultCode, data) -> {
                    // Nothing happens when the input screen is cancelled or returns no data.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String search = data.getStringExtra("search");
                        Intent intent1 = new Intent(mContext, SubsidySearchActivity.class);
                        intent1.putExtra("search", search);
                        intent1.putExtra("type", 2);
                        startActivity(intent1);
                    }
                });
                break;
            case R.id.explainLl1:
            case R.id.explainLl2:
                // Skipped while speedExplain is null or empty, that is before the first speed page
                // has loaded or when it carries no explanation.
                if (!TextUtils.isEmpty(speedExplain)) {
                    RxDialogSure rxDialogSure = new RxDialogSure(mContext);
                    rxDialogSure.setTitle("加速说明");
                    rxDialogSure.setContent(speedExplain);
                    // The sure button only closes the dialog.
                    rxDialogSure.setSureListener((v) -> {
                        rxDialogSure.dismiss();
                    });
                    rxDialogSure.show();
                }
                break;
        }
    }

    /**
     * 没有数据时的布局
     */
    public void showEmptyView(@LayoutRes int layoutId) {
        // The empty layout is a footer, so removeAllFooter takes it away when goods arrive; it is
        // inflated without a parent, so its root layout parameters are not applied.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(layoutId, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }
}
