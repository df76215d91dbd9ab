/*
 * Binds the activity's views and click handlers to a given root view and later releases them. The
 * constructor looks up each id, stores the views in the activity's fields and routes clicks on six
 * views to onViewClicked through debouncing listeners, keeping its own reference to each clickable
 * view. unbind clears those fields and listeners once; calling it a second time throws.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class SubsidySpeedGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private SubsidySpeedGoodsActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; explainLl1 and luckyLl1
   * have no activity field and are reachable only through these references.
   */
  private View explainLl2View;

  private View luckyLl2View;

  private View serchView;

  private View serchLlView;

  private View explainLl1View;

  private View luckyLl1View;

  /**
   * Each lookup is required: an id missing from source makes the constructor throw, so the layout
   * must contain every bound id.
   */
  @UiThread
  public SubsidySpeedGoodsActivity_ViewBinding(SubsidySpeedGoodsActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    View view;
    // Found once, then cast for the field, stored for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.explainLl2, "field 'explainLl2' and method 'onViewClicked'");
    target.explainLl2 = Utils.castView(view, R.id.explainLl2, "field 'explainLl2'", LinearLayout.class);
    explainLl2View = view;
    // The debouncing listener ignores further clicks until a task it posts re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.luckyLl2, "field 'luckyLl2' and method 'onViewClicked'");
    target.luckyLl2 = Utils.castView(view, R.id.luckyLl2, "field 'luckyLl2'", LinearLayout.class);
    luckyLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'titleLl'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.serch, "field 'serch' and method 'onViewClicked'");
    target.serch = Utils.castView(view, R.id.serch, "field 'serch'", TextView.class);
    serchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serchLl, "field 'serchLl' and method 'onViewClicked'");
    target.serchLl = Utils.castView(view, R.id.serchLl, "field 'serchLl'", LinearLayout.class);
    serchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // The recycler id comes from the maplib module's resources, the same id the activity's field
    // annotation uses.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", SmartRefreshLayout.class);
    // explainLl1 and luckyLl1 are bound only for clicks, so the lookup message names just the
    // method and no field is assigned.
    view = Utils.findRequiredView(source, R.id.explainLl1, "method 'onViewClicked'");
    explainLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.luckyLl1, "method 'onViewClicked'");
    luckyLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidySpeedGoodsActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.explainLl2 = null;
    target.luckyLl2 = null;
    target.titleLl = null;
    target.toolbar = null;
    target.serch = null;
    target.serchLl = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
    target.mRecyclerView = null;
    target.ptr_layout = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // released activity.
    explainLl2View.setOnClickListener(null);
    explainLl2View = null;
    luckyLl2View.setOnClickListener(null);
    luckyLl2View = null;
    serchView.setOnClickListener(null);
    serchView = null;
    serchLlView.setOnClickListener(null);
    serchLlView = null;
    explainLl1View.setOnClickListener(null);
    explainLl1View = null;
    luckyLl1View.setOnClickListener(null);
    luckyLl1View = null;
  }
}
