/*
 * Looks up the commodity detail screen's views in the source view and stores them in the
 * activity's fields. It also attaches debounced click listeners to five of those views, and all
 * five forward to the activity's single onViewClicked handler. The constructor must run on the UI
 * thread after the layout is inflated, because each required lookup throws if an id is missing or
 * the view has another type. unbind reverses the work by clearing every field and listener, and it
 * may succeed only once.
 */
package com.telvoro.sschat.c2c.cps;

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
import com.telvoro.sschat.R;

public class TbkCommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that bindings are already cleared.
   */
  private TbkCommodityDetailsActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners; the activity keeps
   * no field for the buy view, so buyView is its only handle.
   */
  private View shareView;

  private View tabCollectView;

  private View tabShareView;

  private View tabGoTbView;

  private View buyView;

  @UiThread
  public TbkCommodityDetailsActivity_ViewBinding(TbkCommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The view is looked up once and reused both for the typed field and for the listener; the
    // description string names the field and the method so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on share does not fire
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same handler with itself, so onViewClicked has to tell the
        // views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_collect, "field 'tabCollect' and method 'onViewClicked'");
    target.tabCollect = Utils.castView(view, R.id.tab_collect, "field 'tabCollect'", LinearLayout.class);
    tabCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_share, "field 'tabShare' and method 'onViewClicked'");
    target.tabShare = Utils.castView(view, R.id.tab_share, "field 'tabShare'", LinearLayout.class);
    tabShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_go_tb, "field 'tabGoTb' and method 'onViewClicked'");
    target.tabGoTb = Utils.castView(view, R.id.tab_go_tb, "field 'tabGoTb'", LinearLayout.class);
    tabGoTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rebate_detail_btn = Utils.findRequiredViewAsType(source, R.id.rebate_detail_btn, "field 'rebate_detail_btn'", TextView.class);
    target.share_detail_btn = Utils.findRequiredViewAsType(source, R.id.share_detail_btn, "field 'share_detail_btn'", TextView.class);
    // This id comes from the maplib module's R class rather than the app's, so the detail layout
    // must use that module's webView id.
    target.webView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.webView, "field 'webView'", X5WebView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The buy view is bound only for its click, with no activity field, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws here instead of clearing an activity that no longer belongs to this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // back to it.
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
