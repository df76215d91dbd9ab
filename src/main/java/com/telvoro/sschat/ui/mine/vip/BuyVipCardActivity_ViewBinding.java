/*
 * Binds and releases the seven views of BuyVipCardActivity. The constructor looks up each view by
 * id in the given root view and assigns it to the activity's field. unbind nulls those fields and
 * drops the activity reference, so a second call throws.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class BuyVipCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind call; that null is how a repeated unbind
   * is detected.
   */
  private BuyVipCardActivity target;

  @UiThread
  public BuyVipCardActivity_ViewBinding(BuyVipCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name goes into that message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'tvCardContent'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipCardActivity target = this.target;
    // Fails fast on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvCardTitle = null;
    target.tvCardContent = null;
    target.tvCardPrice = null;
    target.tvCardNum = null;
    target.tvTotalPrice = null;
    target.tvExchange = null;
  }
}
