/*
 * Wires the views of an inflated bonus screen into the fields of a LuckyValueBonusActivity and
 * routes clicks on three of them to its onViewClicked. The constructor looks up every required id
 * under source, casts it to the field's widget type and stores it on the target. For back, myLucky
 * and fraLeft it also keeps the view in this object and attaches a debouncing click listener.
 * unbind reverses this once: it nulls the target's fields, detaches those three listeners and
 * drops its own references, so it must follow the constructor and run at most once.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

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

public class LuckyValueBonusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private LuckyValueBonusActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the same holds for
   * the two view fields below.
   */
  private View backView;

  private View myLuckyView;

  private View fraLeftView;

  /**
   * Runs on the UI thread with source being the inflated root; a missing id or a view of the wrong
   * type makes the lookup throw, and the description string names the field or method in that
   * error.
   */
  @UiThread
  public LuckyValueBonusActivity_ViewBinding(final LuckyValueBonusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on
    // back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sticky header, nav bar, tab layout, pager and StickyNestedLayout are bound as fields
    // only, with no listener.
    target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
    target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
    // myLucky is both a field and a click source, so it follows the same find, cast, keep, listen
    // pattern as back.
    view = Utils.findRequiredView(source, R.id.myLucky, "field 'myLucky' and method 'onViewClicked'");
    target.myLucky = Utils.castView(view, R.id.myLucky, "field 'myLucky'", Button.class);
    myLuckyView = view;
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
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // fraLeft has no field on the activity; it is looked up only to receive a click listener, and
    // fraLeftView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.fraLeft, "method 'onViewClicked'");
    fraLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyValueBonusActivity target = this.target;
    // Guards against a repeated unbind; this.target is cleared right after, so the second call
    // reaches this throw.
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

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    backView.setOnClickListener(null);
    backView = null;
    myLuckyView.setOnClickListener(null);
    myLuckyView = null;
    fraLeftView.setOnClickListener(null);
    fraLeftView = null;
  }
}
