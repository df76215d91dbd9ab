/*
 * Connects VipCardDetailActivity's seven view fields to the views in its layout, and later clears
 * them. The constructor looks up each view by id in source and assigns it to the target. unbind
 * nulls the same fields and can run only once per binding.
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

public class VipCardDetailActivity_ViewBinding implements Unbinder {
  private VipCardDetailActivity target;

  @UiThread
  public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested class.
    // A layout change therefore fails at bind time rather than leaving a null field for later.
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardDetailActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.tvCardPrice = null;
    target.tvOriginalPrice = null;
    target.tvRightBtn = null;
    target.tvExchange = null;
  }
}
