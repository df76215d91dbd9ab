/*
 * Connects the commodity details screen to its layout. The constructor looks up each required view
 * in source and stores it in the matching field of the activity. Taps on share, tabCollect,
 * tabShare, tabGoTb and the buy button all go to the activity's single onViewClicked, which
 * receives the tapped view so it can tell them apart. unbind reverses this: it nulls the
 * activity's view fields and detaches every click listener. It may run only once per binding.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.X5WebView;
import com.telvoro.talkmoney.R;

public class TbkCommodityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a second call.
     */
    private TbkCommodityDetailsActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners. buyView is kept for
     * that alone, because the activity has no field for the buy button.
     */
    private View shareView;
    private View tabCollectView;
    private View tabShareView;
    private View tabGoTbView;
    private View buyView;

    @UiThread
    public TbkCommodityDetailsActivity_ViewBinding(TbkCommodityDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not of the given type. A layout without any of these ids therefore fails
        // here, during construction, rather than later with a null field.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // The view is looked up once as a plain View and then cast for the field, so the same
        // instance receives both the field and the listener.
        shareView = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(shareView, R.id.share, "field 'share'", ImageView.class);
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap produces one onViewClicked call.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        tabCollectView = Utils.findRequiredView(source, R.id.tab_collect, "field 'tabCollect' and method 'onViewClicked'");
        target.tabCollect = Utils.castView(tabCollectView, R.id.tab_collect, "field 'tabCollect'", LinearLayout.class);
        tabCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tabShareView = Utils.findRequiredView(source, R.id.tab_share, "field 'tabShare' and method 'onViewClicked'");
        target.tabShare = Utils.castView(tabShareView, R.id.tab_share, "field 'tabShare'", LinearLayout.class);
        tabShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tabGoTbView = Utils.findRequiredView(source, R.id.tab_go_tb, "field 'tabGoTb' and method 'onViewClicked'");
        target.tabGoTb = Utils.castView(tabGoTbView, R.id.tab_go_tb, "field 'tabGoTb'", LinearLayout.class);
        tabGoTbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rebate_detail_btn = Utils.findRequiredViewAsType(source, R.id.rebate_detail_btn, "field 'rebate_detail_btn'", TextView.class);
        target.share_detail_btn = Utils.findRequiredViewAsType(source, R.id.share_detail_btn, "field 'share_detail_btn'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        // Only a listener is bound here; the activity has no field for the buy button.
        buyView = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TbkCommodityDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so this binding no longer references the activity.
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.share = null;
        target.back = null;
        target.title = null;
        target.tabCollect = null;
        target.tabShare = null;
        target.tabGoTb = null;
        target.rebate_detail_btn = null;
        target.share_detail_btn = null;
        target.webView = null;
        target.desc = null;

        // Each anonymous listener captures target, so listeners are removed before the references
        // are dropped. Otherwise the views would keep the activity reachable.
        shareView.setOnClickListener(null);
        shareView = null;
        tabCollectView.setOnClickListener(null);
        tabCollectView = null;
        tabShareView.setOnClickListener(null);
        tabShareView = null;
        tabGoTbView.setOnClickListener(null);
        tabGoTbView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
