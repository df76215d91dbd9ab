/*
 * Binds the income labels, the tab layout and the pager of the order screen into
 * TbkOrderActivity's fields, and clears them again in unbind. Each lookup throws if the layout
 * lacks the id or the view has another type, so activity_tbk_order must contain all four views.
 */
package com.telvoro.sschat.c2c.cps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;

public class TbkOrderActivity_ViewBinding implements Unbinder {
  private TbkOrderActivity target;

  @UiThread
  public TbkOrderActivity_ViewBinding(TbkOrderActivity target, View source) {
    this.target = target;

    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.connect = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connect'", ViewPager.class);
    target.incomeTips = Utils.findRequiredViewAsType(source, R.id.income_tips, "field 'incomeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkOrderActivity target = this.target;
    // Clearing is allowed once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income = null;
    target.mTabLayout = null;
    target.connect = null;
    target.incomeTips = null;
  }
}
