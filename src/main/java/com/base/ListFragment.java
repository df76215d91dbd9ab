/*
 * Fragment version of the paged list screen. initView2, run from BaseFragment.onViewCreated, binds
 * the view with id mRecyclerView as a YCRefreshView or, if that cast fails, as a plain
 * RecyclerView, builds an adapter that hands its work to subclass hooks, then calls initData. All
 * fetching goes through requestPage, which is called by loadData from BaseFragment's lazy load, by
 * pull-to-refresh and by the load-more item. The subclass passes each page to onDataLoaded, which
 * on the UI thread resets the list on page 1, appends the items and uses halfPageSize to decide
 * whether to advance page or end load-more.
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

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter.OnItemLongClickListener;

public abstract class ListFragment<T> extends BaseFragment {
    protected YCRefreshView refreshView;
    protected RecyclerView recyclerView;
    /**
     * The fragment's inflated root, set in initView2; setContentBackground relies on it.
     */
    protected View contentView;
    public List<T> dataList = new ArrayList<>();
    protected RecyclerArrayAdapter.ItemView noMoreFooter;
    public RecyclerArrayAdapter<T> adapter;
    /**
     * One-based page requestPage should fetch; pull-to-refresh resets it and onDataLoaded advances
     * it after a full page.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Integer half of pageSize: 20 gives 10, 15 gives 7; setPageSize keeps the two in step.
     */
    protected int halfPageSize = pageSize / 2;

    protected void enableFirstPageLoadMore() {
        this.firstPageLoadMore = true;
    }

    /**
     * When set, a first page of more than halfPageSize items turns load-more on in onDataLoaded.
     */
    protected boolean firstPageLoadMore;
    protected boolean loadMoreEnabled;
    private boolean footerEnabled = true;

    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (refreshView != null) {
            refreshView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    protected void enableLoadMore() {
        loadMoreEnabled = true;
        // The more item requests the page that onDataLoaded has already advanced.
        adapter.setMore(R.layout.view_more, () -> {
            requestPage();
        });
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

    public void setContentBackground(int resId) {
        contentView.setBackgroundResource(resId);
    }

    /** Ends the pull-to-refresh. */
    public void finishRefresh() {
        if (refreshView != null) refreshView.setRefreshing(false);
    }

    public void onDataLoaded(List<T> dataList, String emptyTips) {
        // Results that arrive after onDetach are dropped, as activity is null then.
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (refreshView != null) {
                refreshView.setRefreshing(false);//收起下拉刷新视图
            }
            // Page 1 replaces the list and removes the no-more footer left by an earlier final
            // page.
            if (page == 1) {
                adapter.clear();
                this.dataList.clear();
                if (footerEnabled && noMoreFooter != null && adapter.getFooterCount() > 0) {
                    adapter.removeFooterView(noMoreFooter);
                }
            }
            // The result must be non-null on every page; the same items go to both the local list
            // and the adapter.
            this.dataList.addAll(dataList);
            adapter.addAll(dataList);

            // The running total is checked, so an empty later page keeps earlier items visible.
            if (this.dataList.size() == 0) showEmptyView(emptyTips);

            // Example with pageSize 20: a first page of 15 turns load-more on, then the next check
            // raises page to 2; a first page of 8 leaves page at 1 with load-more off.
            if (firstPageLoadMore && page == 1) {
                if (dataList.size() > halfPageSize) {
                    enableLoadMore();
                }
            }

            if (loadMoreEnabled && dataList.size() > halfPageSize) {//完全数据
                page++;
            }
            // Ten or fewer items with pageSize 20 end load-more and add the no-more footer when
            // enabled.
            if (dataList.size() <= halfPageSize && loadMoreEnabled) {
                adapter.loadMoreEnd();
                if (footerEnabled) {
                    adapter.addFooter(noMoreFooter);
                }
            }
        });
    }

    protected void showEmptyView(String emptyTips) {
        if (refreshView == null) return;
        // Headers keep the content view only on page 1; showErrorView checks headers on any page.
        if (page == 1 && adapter.getHeaderCount() > 0) {
            refreshView.showContent();
            return;
        }
        if (TextUtils.isEmpty(emptyTips)) {
            refreshView.showEmpty();
        } else {
            refreshView.setEmptyText(R.id.tv_content, emptyTips);
        }
    }

    public void showErrorView(String errorTips) {
        if (refreshView == null) return;
        if (adapter.getHeaderCount() > 0) {
            refreshView.showContent();
            return;
        }
        // Empty tips show the default error view; otherwise only the tv_content text is set.
        if (TextUtils.isEmpty(errorTips)) {
            refreshView.showError();
        } else {
            refreshView.setViewText(R.id.tv_content, errorTips);
        }
    }

    public RecyclerArrayAdapter.ItemView createFooterFactory(@LayoutRes int layoutResId) {
        return new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with the host as context and no parent, so root layout parameters are
                // not applied.
                return LayoutInflater.from(activity).inflate(layoutResId, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // rootView is set only after onCreateView inflated a layout, which getLayoutId ensures for
        // this class.
        contentView = rootView;
        // mRecyclerView is first cast to YCRefreshView; a plain RecyclerView throws
        // ClassCastException there, and the catch binds it as recyclerView, leaving refreshView
        // null.
        try {
            refreshView = findViewById(R.id.mRecyclerView);
            if (refreshView == null)
                throw new NullPointerException("mRecyclerView is null,need id is R.id.mRecyclerView");
            refreshView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new RecyclerArrayAdapter<T>(activity) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListFragment.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    // A non-zero subclass type wins; 0 falls back to the adapter's own type.
                    if (ListFragment.this.getViewType(position) != 0) {
                        return ListFragment.this.getViewType(position);
                    }
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListFragment.this.onHolderRecycled(holder);
                }
            };
            refreshView.setAdapterWithProgress(adapter);
        } catch (ClassCastException e) {
            recyclerView = findViewById(R.id.mRecyclerView);
            if (recyclerView == null)
                throw new NullPointerException("aRecyclerView is null,need id is R.id.mRecyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new RecyclerArrayAdapter<T>(activity) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListFragment.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    if (ListFragment.this.getViewType(position) != 0) {
                        return ListFragment.this.getViewType(position);
                    }
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListFragment.this.onHolderRecycled(holder);
                }
            };
            recyclerView.setAdapter(adapter);
        }
        // initData runs with the adapter ready but before noMoreFooter exists, so it sees
        // noMoreFooter as null.
        initData();
        noMoreFooter = createFooterFactory(R.layout.view_nomore);
    }

    /** The list and its adapter are built in initView2, before initData; a screen calling this finds them ready. */
    protected void initRecyclerView() {
    }

    @Override
    protected void loadData() {
        // BaseFragment calls this once the view exists and the page is visible.
        requestPage();
    }

    protected void initRefreshListener() {
        if (refreshView == null) return;
        //设置下拉刷新的监听
        refreshView.setRefreshListener(refreshLayout -> {
            page = 1;
            // page is reset first so onDataLoaded clears the old items.
            requestPage();
        });
    }

    /**
     * Return 0 for fragment_recycleview; a custom layout must contain mRecyclerView.
     */
    protected abstract int getCustomLayoutId();

    protected abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * Fetches the page held in page and hands the result to onDataLoaded.
     */
    protected abstract void requestPage();

    protected abstract void initData();

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        halfPageSize = pageSize / 2;
    }

    protected void setOnItemChildLongClickListener(OnItemLongClickListener listener) {
        adapter.setOnItemChildLongClickListener(listener);
    }

    protected void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    protected void onHolderRecycled(@NonNull BaseViewHolder holder) {

    }

    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        // A custom id of 0 falls back to fragment_recycleview, so onCreateView has a layout to
        // inflate.
        return getCustomLayoutId() == 0 ? R.layout.fragment_recycleview : getCustomLayoutId();
    }

    /**
     * No listeners by default; this runs after initView2, so the adapter already exists.
     */
    @Override
    protected void initListeners() {

    }

}
