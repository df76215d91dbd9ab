/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * like and share rows to onViewClicked; unbind undoes all of it. The constructor runs on the UI
 * thread after inflation, and unbind is valid once per binding.
 */
package com.telvoro.sschat.ui.discover.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaren.lib.view.LikeView;
import com.view.NestedScrollWebView;
import com.view.roundview.RoundLinearLayout;
import com.youth.banner.Banner;
import com.telvoro.sschat.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private NewsDetailsFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
     */
    private View zanLlView;
    private View shareLlView;

    @UiThread
    public NewsDetailsFragment_ViewBinding(final NewsDetailsFragment fragment, View source) {
        target = fragment;

        View view;
        fragment.pubDate = Utils.findRequiredViewAsType(source, R.id.pubDate, "field 'pubDate'", TextView.class);
        fragment.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
        fragment.webView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.webView, "field 'webView'", NestedScrollWebView.class);
        fragment.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", LikeView.class);
        fragment.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
        fragment.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // These two views are first looked up untyped because the same view serves both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.zan_ll, "field 'zanLl' and method 'onViewClicked'");
        fragment.zanLl = Utils.castView(view, R.id.zan_ll, "field 'zanLl'", RoundLinearLayout.class);
        zanLlView = view;

        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onViewClicked'");
        fragment.shareLl = Utils.castView(view, R.id.share_ll, "field 'shareLl'", RoundLinearLayout.class);
        shareLlView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        fragment.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
        fragment.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottomBanner'", Banner.class);
        fragment.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsFragment fragment = this.target;
        // A second call throws instead of silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        fragment.pubDate = null;
        fragment.source = null;
        fragment.webView = null;
        fragment.recommendLl = null;
        fragment.mRecyclerView = null;
        fragment.zanImg = null;
        fragment.zanNum = null;
        fragment.title = null;
        fragment.zanLl = null;
        fragment.shareLl = null;
        fragment.topBanner = null;
        fragment.bottomBanner = null;
        fragment.touch = null;

        zanLlView.setOnClickListener(null);
        zanLlView = null;

        shareLlView.setOnClickListener(null);
        shareLlView = null;
    }
}
