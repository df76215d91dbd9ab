/*
 * Binds LuckyBonusActivity's views and routes clicks on four of them to its onViewClicked. back
 * and myLucky are both fields and click sources, so they are found untyped, cast, and given
 * listeners. luckyCoupon and rule are click sources only and get no field. Each clickable view is
 * also kept here, because its listener holds the activity and unbind must detach it.
 */
package com.telvoro.talkmoney.ui.pool;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.StickyNestedLayout;
import com.telvoro.talkmoney.R;

public class LuckyBonusActivity_ViewBinding implements Unbinder {
  private LuckyBonusActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity has no field for luckyCoupon
   * or rule.
   */
  private View viewBack;

  private View viewMyLucky;

  private View viewLuckyCoupon;

  private View viewRule;

  @UiThread
  public LuckyBonusActivity_ViewBinding(LuckyBonusActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView rather than findRequiredViewAsType, because the same
    // untyped View is reused for the listener below.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables. This comes
    // before the ClickUtils check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the constructor parameter, so this listener keeps a reference to the activity
        // for as long as the view holds the listener.
        target.onViewClicked(v);
      }
    });
    target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
    target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", TabLayout.class);
    target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
    view = Utils.findRequiredView(source, R.id.myLucky, "field 'myLucky' and method 'onViewClicked'");
    target.myLucky = Utils.castView(view, R.id.myLucky, "field 'myLucky'", Button.class);
    viewMyLucky = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couponDescOne = Utils.findRequiredViewAsType(source, R.id.coupon_desc_one, "field 'couponDescOne'", TextView.class);
    target.couponNumOne = Utils.findRequiredViewAsType(source, R.id.coupon_num_one, "field 'couponNumOne'", TextView.class);
    target.couponDescTwo = Utils.findRequiredViewAsType(source, R.id.coupon_desc_two, "field 'couponDescTwo'", TextView.class);
    target.couponNumTwo = Utils.findRequiredViewAsType(source, R.id.coupon_num_two, "field 'couponNumTwo'", TextView.class);
    target.couponNumTwo2 = Utils.findRequiredViewAsType(source, R.id.coupon_num_two2, "field 'couponNumTwo2'", TextView.class);
    target.couponNumTwo3 = Utils.findRequiredViewAsType(source, R.id.coupon_num_two3, "field 'couponNumTwo3'", TextView.class);
    target.couponDescTips = Utils.findRequiredViewAsType(source, R.id.coupon_desc_tips, "field 'couponDescTips'", TextView.class);
    target.couponDescThird = Utils.findRequiredViewAsType(source, R.id.coupon_desc_third, "field 'couponDescThird'", TextView.class);
    target.couponNumThird = Utils.findRequiredViewAsType(source, R.id.coupon_num_third, "field 'couponNumThird'", TextView.class);
    target.couponDescFour = Utils.findRequiredViewAsType(source, R.id.coupon_desc_four, "field 'couponDescFour'", TextView.class);
    target.couponNumFour = Utils.findRequiredViewAsType(source, R.id.coupon_num_four, "field 'couponNumFour'", TextView.class);
    target.slef_pool_coupon = Utils.findRequiredViewAsType(source, R.id.slef_pool_coupon, "field 'slef_pool_coupon'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Only the method is bound for this id, so a missing view fails with a message that names
    // onViewClicked alone.
    view = Utils.findRequiredView(source, R.id.luckyCoupon, "method 'onViewClicked'");
    viewLuckyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The activity's fields are nulled first, then each stored clickable view loses its listener,
   * which drops the listeners' hold on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LuckyBonusActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.stickyHeadView = null;
    target.stickyNavView = null;
    target.stickyContentView = null;
    target.stickyNestedLayout = null;
    target.myLucky = null;
    target.couponDescOne = null;
    target.couponNumOne = null;
    target.couponDescTwo = null;
    target.couponNumTwo = null;
    target.couponNumTwo2 = null;
    target.couponNumTwo3 = null;
    target.couponDescTips = null;
    target.couponDescThird = null;
    target.couponNumThird = null;
    target.couponDescFour = null;
    target.couponNumFour = null;
    target.slef_pool_coupon = null;
    target.img = null;

    // Detaching uses the stored views, not the activity fields just nulled above, which is why
    // they are kept separately.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyLucky.setOnClickListener(null);
    viewMyLucky = null;
    viewLuckyCoupon.setOnClickListener(null);
    viewLuckyCoupon = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
