/*
 * Connects SubsidySearch2Activity's annotated fields and click handler to views found under a
 * given root view, and later undoes that. The constructor looks up each required view, stores it
 * in the activity's field, and puts debounced click listeners on search and back. Both listeners
 * forward to onViewClicked, which tells the two apart by view id. unbind may run only once: it
 * clears every field and listener the constructor set, so the views stop referring to the
 * activity.
 */
package com.telvoro.sschat.c2c.subsidy;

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
import com.telvoro.sschat.R;

public class SubsidySearch2Activity_ViewBinding implements Unbinder {
  private SubsidySearch2Activity target;

  private View backView;

  private View searchView;

  @UiThread
  public SubsidySearch2Activity_ViewBinding(final SubsidySearch2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or holds a view of another type; the
    // quoted text names the field in that error.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // Search is both a field and a click target, so it is found once, then cast for the field and
    // kept in searchView for unbinding.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RoundTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The pager id comes from the maplib module's R class, so the layout must contain a view
    // carrying that module's id.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Back has no field in the activity, so only backView keeps it for clearing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidySearch2Activity target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.search = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped because each listener holds target.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
