/*
 * Base activity for a paged list. onCreate sets the subclass layout or a default one. initData
 * takes the view with id mRecyclerView, wraps it in an adapter that hands view holders, view types
 * and recycling to subclass hooks, then calls init and loadData. The subclass fetches a page and
 * passes it to onDataLoaded, which runs on the UI thread, resets the list when page is 1, appends
 * the items and decides from their count whether another page follows. page, pageSize and
 * halfPageSize are shared by onDataLoaded, the refresh listener and the subclass loader.
 */
package com.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter.OnItemChildClickListener;

public abstract class ListActivity<T> extends BaseActivity {
    protected List<T> dataList = new ArrayList<>();
    public RecyclerArrayAdapter<T> adapter;
    /**
     * One-based page the next loadData should fetch; pull-to-refresh resets it to 1 and
     * onDataLoaded advances it after a full page.
     */
    public int page = 1;

    protected YCRefreshView refreshView;
    protected RecyclerArrayAdapter.ItemView noMoreFooter;
    /**
     * Set by enableLoadMore; while false, onDataLoaded neither advances page nor adds the no-more
     * footer.
     */
    protected boolean loadMoreEnabled;
    /**
     * When set, load-more is turned on by onDataLoaded once a first page holds more than
     * halfPageSize items.
     */
    protected boolean firstPageLoadMore;
    protected int pageSize = 20;
    /**
     * A page counts as full when it has more than half of pageSize items: with 20, a page of 11 or
     * more advances page and one of 10 or fewer ends loading.
     */
    protected int halfPageSize = pageSize / 2;
    private boolean footerEnabled = true;

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // halfPageSize must be recomputed with pageSize, as onDataLoaded compares against it; 15
        // gives 7 by integer division.
        halfPageSize = pageSize / 2;
    }

    protected void enableFirstPageLoadMore() {
        this.firstPageLoadMore = true;
    }

    /**
     * 恢复底部状态
     */
    protected void enableLoadMore() {
        loadMoreEnabled = true;
        // The more item calls loadData for the page onDataLoaded has already advanced; once the
        // no-more item shows, load-more ends in the adapter.
        adapter.setMore(R.layout.view_more, this::loadData);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.loadMoreEnd();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
    }

    public RecyclerArrayAdapter.ItemView createFooterFactory(@LayoutRes int layoutResId) {
        return new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent, so layout parameters on the layout's root element are
                // not applied.
                return LayoutInflater.from(mContext).inflate(layoutResId, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
    }

    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Uses whichever view initData bound, so this must run after initData.
        if (refreshView != null) {
            refreshView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    protected void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void onDataLoaded(List<T> dataList, String emptyTips) {
        // The work is posted to the UI thread, so loaders may call this from a worker thread.
        mContext.runOnUiThread(() -> {
            if (refreshView != null) {
                refreshView.setRefreshing(false);//收起下拉刷新视图
            }
            // Page 1 replaces everything: both lists are cleared, an earlier no-more footer is
            // removed, and a null result shows the empty view and stops there.
            if (page == 1) {
                adapter.clear();
                this.dataList.clear();
                if (footerEnabled && noMoreFooter != null && adapter.getFooterCount() > 0) {
                    adapter.removeFooterView(noMoreFooter);
                }
                if (dataList == null) {
                    showEmptyView(emptyTips);
                    return;
                }
            }
            // The local list and the adapter receive the same items in the same order.
            this.dataList.addAll(dataList);
            adapter.addAll(dataList);
            // The check uses the running total, so an empty later page leaves earlier items on
            // screen.
            if (this.dataList.size() == 0) showEmptyView(emptyTips);

            // Example with pageSize 20: a first page of 15 items turns load-more on here, and the
            // next check then raises page to 2; a first page of 8 leaves load-more off and page at
            // 1.
            if (firstPageLoadMore && page == 1) {
                if (dataList.size() > halfPageSize) {
                    enableLoadMore();
                }
            }

            if (loadMoreEnabled && dataList.size() > halfPageSize) {//完全数据
                page++;
            }
            // A short page ends load-more and, with the footer enabled, appends the no-more
            // footer, which the next page-1 load removes again.
            if (dataList.size() <= halfPageSize && loadMoreEnabled) {
                adapter.loadMoreEnd();
                if (footerEnabled) {
                    adapter.addFooter(noMoreFooter);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom id of 0 selects the default list layout.
        setContentView(getCustomLayoutId() == 0 ? R.layout.activity_list : getCustomLayoutId());
    }

    @Override
    protected void initData() {
        // mRecyclerView is first taken as a YCRefreshView; a plain RecyclerView makes that cast
        // throw ClassCastException, and the catch binds it as recyclerView instead, leaving
        // refreshView null.
        try {
            refreshView = findViewById(R.id.mRecyclerView);
            if (refreshView == null)
                throw new NullPointerException("mRecyclerView is null,need id is R.id.mRecyclerView");
            refreshView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new RecyclerArrayAdapter<T>(mContext) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListActivity.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    // A non-zero type from the subclass wins; 0 falls back to the adapter's own
                    // type.
                    if (ListActivity.this.getViewType(position) != 0) {
                        return ListActivity.this.getViewType(position);
                    }
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListActivity.this.onHolderRecycled(holder);
                }
            };
            refreshView.setAdapterWithProgress(adapter);
        } catch (ClassCastException e) {
            recyclerView = findViewById(R.id.mRecyclerView);
            if (recyclerView == null)
                throw new NullPointerException("aRecyclerView is null,need id is R.id.mRecyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new RecyclerArrayAdapter<T>(mContext) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListActivity.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    if (ListActivity.this.getViewType(position) != 0) {
                        return ListActivity.this.getViewType(position);
                    }
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListActivity.this.onHolderRecycled(holder);
                }
            };
            recyclerView.setAdapter(adapter);
        }

        // init runs once the adapter exists, so subclasses can add headers or listeners or call
        // enableLoadMore there, before the first loadData.
        init();
        noMoreFooter = createFooterFactory(R.layout.view_nomore);
        loadData();
    }

    protected void onHolderRecycled(@NonNull BaseViewHolder holder) {

    }

    protected int getViewType(int position) {
        return 0;
    }

    protected void initRefreshListener() {
        // Pull-to-refresh exists only on the refresh view. A pull resets page to 1, so
        // onDataLoaded clears the list before adding the reloaded items.
        if (refreshView == null) return;
        //设置下拉刷新的监听
        refreshView.setRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
        });
    }

    protected void showErrorView(String tips) {
        if (refreshView == null) return;
         // With any header present, showContent is called and the tips are ignored.
         if (adapter.getHeaderCount() > 0) {
            refreshView.showContent();
            return;
        }
        // Empty tips show the default error view; otherwise only the tv_content text is set
        // through setViewText.
        if (TextUtils.isEmpty(tips)) {
            refreshView.showError();
        } else {
            refreshView.setViewText(R.id.tv_content, tips);
        }
    }

    protected void showEmptyView(String emptyTips) {
        if (refreshView == null) return;
         // As in showErrorView, a list with headers stays on its content.
         if (adapter.getHeaderCount() > 0) {
            refreshView.showContent();
            return;
        }
        if (TextUtils.isEmpty(emptyTips)) {
            refreshView.showEmpty();
        } else {
            refreshView.setEmptyText(R.id.tv_content, emptyTips);
        }
    }

    protected void setOnItemChildClickListener(OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    /**
     * Return 0 for the default layout; any layout used must contain the view with id
     * mRecyclerView.
     */
    protected abstract int getCustomLayoutId();

    protected abstract void init();

    protected abstract void loadData();

    protected abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * Set only when mRecyclerView is a plain RecyclerView; null otherwise.
     */
    protected RecyclerView recyclerView;
}
