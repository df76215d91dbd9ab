/*
 * Binds SubsidyGoodsActivity's tab RecyclerView and sort icon to its fields, and sends debounced
 * taps on the sort icon to the activity's no-argument onViewClicked. unbind clears the target
 * first, so a second call throws. It then nulls both fields and removes the listener through the
 * saved sortView.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SubsidyGoodsActivity_ViewBinding implements Unbinder {
  private SubsidyGoodsActivity target;

  /**
   * Kept so unbind can still reach the sort view to remove its listener after target.sort has been
   * nulled.
   */
  private View sortView;

  @UiThread
  public SubsidyGoodsActivity_ViewBinding(final SubsidyGoodsActivity target, View source) {
    this.target = target;

    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'",
        RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.sort = null;

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
