/*
 * Connects the views of SubsidySearch2Activity to its fields and click handler. The constructor
 * looks up the input, search button, tab layout and view pager in the source view and stores them
 * on the activity. It gives the search and back views debouncing listeners that forward to
 * onViewClicked. unbind undoes all of this and can run only once per binding.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;

public class SubsidySearch2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SubsidySearch2Activity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View searchView;
  private View backView;

  @UiThread
  public SubsidySearch2Activity_ViewBinding(final SubsidySearch2Activity target, View source) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The search view is looked up once and then cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RoundTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The back view has no field on the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    SubsidySearch2Activity target = this.target;
    // A second unbind call fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.search = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
