/*
 * Binds MyPartyActivity's tab layout and view pager from the inflated view, then clears them again
 * on unbind. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;

public class MyPartyActivity_ViewBinding implements Unbinder {
  private MyPartyActivity target;

  @UiThread
  public MyPartyActivity_ViewBinding(MyPartyActivity target, View source) {
    this.target = target;

    // The tab layout id comes from the sschat R class, while the pager id comes from the talkmoney
    // R class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.at2, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartyActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
