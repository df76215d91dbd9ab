// Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry here serves: a RecyclerView inside an
// androidx SwipeRefreshLayout (pull to refresh), with progress, empty and error views, and the members this code calls.
package org.yczbj.ycrefreshviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Stacks a pull-to-refresh layout holding the RecyclerView, plus progress, empty and error views,
 * in one FrameLayout, and show() keeps one of them visible at a time. setAdapter watches the
 * adapter: after a full change, an insert or a removal, it ends the refresh spinner and shows the
 * empty view when the count is zero. For a RecyclerArrayAdapter that count is its items plus its
 * headers. Pulling stays disabled until setRefreshListener is called.
 */
public class YCRefreshView extends FrameLayout {

    /** The pull-to-refresh layout around the list. */
    public static class RefreshLayout extends SwipeRefreshLayout {
        private com.scwang.smart.refresh.layout.listener.OnRefreshListener listener;

        public RefreshLayout(Context context) {
            super(context);
            setOnRefreshListener(() -> {
                if (listener != null) listener.onRefresh(null);
            });
        }

        /** Shows the refreshing spinner and tells the refresh listener, as a pull would. */
        public void autoRefresh() {
            setRefreshing(true);
            if (listener != null) listener.onRefresh(null);
        }

        public void startRefresh() {
            autoRefresh();
        }

        public void refresh() {
            autoRefresh();
        }
    }

    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View progressView;
    private View emptyView;
    private View errorView;

    public YCRefreshView(Context context) {
        this(context, null);
    }

    /** Layout attributes layout_empty, layout_error and layout_progress name the state views. */
    public YCRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int empty = 0, error = 0, progress = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("layout_empty".equals(name)) empty = attrs.getAttributeResourceValue(i, 0);
            else if ("layout_error".equals(name)) error = attrs.getAttributeResourceValue(i, 0);
            else if ("layout_progress".equals(name)) progress = attrs.getAttributeResourceValue(i, 0);
        }
        recyclerView = new RecyclerView(context);
        refreshLayout = new RefreshLayout(context);
        refreshLayout.setEnabled(false);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = stateView(progress, new ProgressBar(context));
        emptyView = stateView(empty, new TextView(context));
        errorView = stateView(error, new TextView(context));
        showContent();
    }

    private View stateView(int layoutId, View fallback) {
        View view = layoutId != 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : fallback;
        if (layoutId == 0) view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(view);
        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public RefreshLayout getSwipeToRefresh() {
        return refreshLayout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }
        });
        showContent();
    }

    /** Shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
        showLoading();
    }

    private void update(RecyclerView.Adapter<?> adapter) {
        int count = adapter instanceof org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
                ? ((org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter<?>) adapter).getCount()
                + ((org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter<?>) adapter).getHeaderCount()
                : adapter.getItemCount();
        refreshLayout.setRefreshing(false);
        if (count == 0) showEmpty();
        else showContent();
    }

    /** Pull to refresh. The list is not in a SmartRefreshLayout, so the listener is given none (null). */
    public void setRefreshListener(OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.listener = listener;
    }

    public void setEmptyView(int layoutId) {
        removeView(emptyView);
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(emptyView);
        emptyView.setVisibility(GONE);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    private void show(View shown) {
        refreshLayout.setVisibility(shown == refreshLayout ? VISIBLE : INVISIBLE);
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(progressView);
    }

    public void showContent() {
        show(refreshLayout);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Sets the text of the empty view's TextView with this id (or of the plain empty view) and shows it. */
    public void setEmptyText(int id, CharSequence text) {
        setText(emptyView, id, text);
        showEmpty();
    }

    /** Sets the text of the error view's TextView with this id (or of the plain error view) and shows it. */
    public void setViewText(int id, CharSequence text) {
        setText(errorView, id, text);
        showError();
    }

    private static void setText(View parent, int id, CharSequence text) {
        View view = parent.findViewById(id);
        if (view == null) view = parent;
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    /** Shows or ends the pull-to-refresh spinner. */
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
