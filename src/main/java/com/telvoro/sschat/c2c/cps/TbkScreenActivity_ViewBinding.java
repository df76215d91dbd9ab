/*
 * Connects a TbkScreenActivity's fields to views in an already inflated tree, and later clears
 * them. The constructor looks up each required id under source and casts it to the given class, so
 * a missing or wrongly typed view throws during binding rather than later on first use. unbind
 * nulls the same five fields and can run only once for each binding.
 */
package com.telvoro.sschat.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;

public class TbkScreenActivity_ViewBinding implements Unbinder {
  private TbkScreenActivity target;

  @UiThread
  public TbkScreenActivity_ViewBinding(TbkScreenActivity target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RoundTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // This id comes from the com.telvoro.maplib R class, not this app's R, so the layout must use
    // that library's mViewPager id.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkScreenActivity target = this.target;
    // A second call throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.search = null;
    target.back = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
