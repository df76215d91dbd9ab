/*
 * Connects SubsidySearchActivity's annotated fields and click handler to views under a given root
 * view, and removes that connection on unbind. The constructor finds each required view, assigns
 * it to the matching activity field, and sets debounced listeners on search and back that both
 * call onViewClicked. The activity's switch on view id decides between them. unbind is allowed
 * once: it nulls the fields and detaches both listeners, so none of these views keeps a path back
 * to the activity.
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

public class SubsidySearchActivity_ViewBinding implements Unbinder {
  private SubsidySearchActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public SubsidySearchActivity_ViewBinding(final SubsidySearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws when source has no view with this id or its view has another type; the quoted text
    // labels the field in the error.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The search view serves as field and click target, so one lookup feeds the cast, searchView
    // and the listener.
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
    // The id belongs to the maplib module's R class, which the shared layout must use for its
    // pager.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Back is only a click target, so backView is its sole reference, kept for unbinding.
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
    SubsidySearchActivity target = this.target;
    // Calling unbind twice throws here, leaving the already cleared state unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.search = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching listeners first matters because each anonymous listener captures target.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
