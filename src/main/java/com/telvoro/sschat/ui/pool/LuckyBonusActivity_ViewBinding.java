/*
 * Butter Knife view binding for LuckyBonusActivity. The constructor finds each bound view in
 * source by id and assigns it to the activity's field. For back, myLucky, luckyCoupon and rules it
 * also installs a DebouncingOnClickListener that forwards to onViewClicked. Those four clickable
 * views are kept in fields of this class so unbind can detach their listeners. luckyCoupon and
 * rules have no field in the activity, so this class holds the only reference to them. unbind
 * nulls every field and listener and may run only once.
 */
package com.telvoro.sschat.ui.pool;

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
import com.telvoro.sschat.R;

public class LuckyBonusActivity_ViewBinding implements Unbinder {
  private LuckyBonusActivity target;

  /**
   * The four clickable views are retained here only so that unbind can remove their click
   * listeners.
   */
  private View backView;

  private View myLuckyView;

  private View luckyCouponView;

  private View rulesView;

  @UiThread
  public LuckyBonusActivity_ViewBinding(final LuckyBonusActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target. It is fetched once with
    // findRequiredView, then cast with castView, so a failure message names the field, the method
    // or both.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before its re-enable
    // post runs on the main thread. This happens before the @SingleClick aspect on onViewClicked
    // applies its own filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step; a missing id or wrong type
    // throws with the quoted field name.
    target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
    target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", TabLayout.class);
    target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
    view = Utils.findRequiredView(source, R.id.myLucky, "field 'myLucky' and method 'onViewClicked'");
    target.myLucky = Utils.castView(view, R.id.myLucky, "field 'myLucky'", Button.class);
    myLuckyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // These two ids only feed onViewClicked, so they are checked with findRequiredView alone and
    // never cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.luckyCoupon, "method 'onViewClicked'");
    luckyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules, "method 'onViewClicked'");
    rulesView = view;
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
    LuckyBonusActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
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

    // Each anonymous listener captured the activity through the final constructor parameter, so
    // clearing them removes the views' references back to it.
    backView.setOnClickListener(null);
    backView = null;
    myLuckyView.setOnClickListener(null);
    myLuckyView = null;
    luckyCouponView.setOnClickListener(null);
    luckyCouponView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
