/*
 * Binds the views of LuckyValueBonusActivity's layout to that activity's fields, sends clicks on
 * three views to its onViewClicked method, and undoes all of it in unbind. The constructor looks
 * up each view by id in the given root, casts it to the field's type and stores it on the target.
 * For clickable views it also keeps the View in a private field so that unbind can later remove
 * the listener. The constructor must run on the UI thread before the activity uses its bound
 * fields, and unbind may be called only once.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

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

public class LuckyValueBonusActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LuckyValueBonusActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, because unbind clears the
   * target's fields first and still needs these to detach listeners. The rule view has no target
   * field at all, so this is its only reference.
   */
  private View viewBack;

  private View viewMyLucky;

  private View viewRule;

  @UiThread
  public LuckyValueBonusActivity_ViewBinding(LuckyValueBonusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // All three listeners forward to the same onViewClicked, which must tell the views apart by
    // the clicked view's id. DebouncingOnClickListener drops repeat clicks that arrive before the
    // first one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
    target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
    view = Utils.findRequiredView(source, R.id.myLucky, "field 'myLucky' and method 'onViewClicked'");
    target.myLucky = Utils.castView(view, R.id.myLucky, "field 'myLucky'", Button.class);
    viewMyLucky = view;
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
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The rule view is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    viewRule = view;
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
    LuckyValueBonusActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.stickyHeadView = null;
    target.stickyNavView = null;
    target.mTabLayout = null;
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
    target.img = null;

    // Removing the listeners ends the anonymous classes' hold on the activity, so these views no
    // longer call into it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyLucky.setOnClickListener(null);
    viewMyLucky = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
