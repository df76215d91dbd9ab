/*
 * Connects VipCommodityActivity's view fields to the views in its layout and wires the open, share
 * and back views to its onViewClicked handler. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it. For the three clickable views it also keeps its own
 * reference and sets a debouncing click listener. unbind reverses this once: it clears the
 * target's fields, removes the three listeners and drops its references, so a second call fails.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.view.X5WebView;
import com.view.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.telvoro.sschat.R;

public class VipCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private VipCommodityActivity target;

  private View viewOpen;

  private View viewShare;

  private View viewBack;

  @UiThread
  public VipCommodityActivity_ViewBinding(final VipCommodityActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.imageVideoLl = Utils.findRequiredViewAsType(source, R.id.image_video_ll, "field 'imageVideoLl'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_play_context_id, "field 'playerView'", VideoView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", RadioGroup.class);
    target.shippingNote = Utils.findRequiredViewAsType(source, R.id.shipping_note, "field 'shippingNote'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsExplain = Utils.findRequiredViewAsType(source, R.id.goods_explain, "field 'goodsExplain'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.salesComment = Utils.findRequiredViewAsType(source, R.id.sales_comment, "field 'salesComment'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.shipping, "field 'shipping'", TextView.class);
    target.shippingOne = Utils.findRequiredViewAsType(source, R.id.shipping_one, "field 'shippingOne'", TextView.class);
    target.shippingTwo = Utils.findRequiredViewAsType(source, R.id.shipping_two, "field 'shippingTwo'", TextView.class);
    target.equity = Utils.findRequiredViewAsType(source, R.id.equity, "field 'equity'", TextView.class);
    target.equityOne = Utils.findRequiredViewAsType(source, R.id.equity_one, "field 'equityOne'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.descOne = Utils.findRequiredViewAsType(source, R.id.desc_one, "field 'descOne'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The open view is looked up once and used both as the field value and as the click source, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", RoundTextView.class);
    viewOpen = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so quick repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detailsTittle = Utils.findRequiredViewAsType(source, R.id.details_tittle, "field 'detailsTittle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back is bound only for its click, so it is kept in viewBack but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCommodityActivity target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity, letting it be garbage collected.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added in one place must be added
    // in the other.
    target.imageVideoLl = null;
    target.playerView = null;
    target.banner = null;
    target.imageVideo = null;
    target.shippingNote = null;
    target.goodsName = null;
    target.goodsExplain = null;
    target.goodsPrice = null;
    target.salesComment = null;
    target.shipping = null;
    target.shippingOne = null;
    target.shippingTwo = null;
    target.equity = null;
    target.equityOne = null;
    target.desc = null;
    target.descOne = null;
    target.webView = null;
    target.mTabLayout = null;
    target.open = null;
    target.detailsTittle = null;
    target.scrollView = null;
    target.share = null;

    // Listeners are removed so the views stop calling into the unbound activity.
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
