/*
 * Connects a VipCommodityActivity instance to the views of its layout and later disconnects it.
 * The constructor looks up each required view under a source view, casts it, and writes it into
 * the activity's fields. The open and back views also get debounced click listeners that forward
 * to the activity's onViewClicked. Those two views are kept in this object's own fields so that
 * unbind can detach their listeners and null every field the constructor set. unbind may be called
 * at most once after construction.
 */
package com.telvoro.talkmoney.ui.mine.vip;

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
import com.telvoro.talkmoney.R;

public class VipCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private VipCommodityActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity reaches the same view through
   * its open field.
   */
  private View openView;

  /**
   * The back view is never stored on the activity, so this field is the only reference unbind has
   * to it.
   */
  private View backView;

  @UiThread
  public VipCommodityActivity_ViewBinding(final VipCommodityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given type;
    // the quoted description names the field in that error.
    target.imageVideoLl = Utils.findRequiredViewAsType(source, R.id.image_video_ll, "field 'imageVideoLl'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_play_context_id, "field 'playerView'", VideoView.class);
    target.banner = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.gt, "field 'banner'", Banner.class);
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
    // The open view is both a field and a click target, so it is fetched once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", RoundTextView.class);
    openView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once; the listener captures target directly, not through this
    // object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detailsTittle = Utils.findRequiredViewAsType(source, R.id.details_tittle, "field 'detailsTittle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only a click handler is bound here; both this and the open listener call the same
    // onViewClicked, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    // Unbinding twice is treated as a programming error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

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

    // Removing the listeners drops the views' references to the anonymous listeners, which still
    // hold the activity.
    openView.setOnClickListener(null);
    openView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
