/*
 * Binds SearchInputActivity's views by id and routes the back and search clicks to onViewClicked,
 * then releases them all in unbind. The constructor needs the activity's layout already in source,
 * because each lookup is required and fails when its id is absent; it must run on the UI thread,
 * and unbind may be called only once.
 */
package com.telvoro.talkmoney.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.view.tagView.TagContainerLayout;
import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class SearchInputActivity_ViewBinding implements Unbinder {
  private SearchInputActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View searchView;

  private View backView;

  @UiThread
  public SearchInputActivity_ViewBinding(final SearchInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // another type.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RoundTextView.class);
    searchView = view;
    // The debouncing wrapper drops rapid repeat clicks, so one burst of taps cannot run
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'tagContainerLayout'", TagContainerLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInputActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners drops every reference between the views, the
    // listeners and the activity.
    target.input = null;
    target.search = null;
    target.tagContainerLayout = null;
    target.mRecyclerView = null;
    target.back = null;
    target.mTabLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
