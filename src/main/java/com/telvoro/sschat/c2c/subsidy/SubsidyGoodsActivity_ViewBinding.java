/*
 * Connects SubsidyGoodsActivity to its inflated views. The constructor finds the tab list and the
 * sort icon by id, assigns them to the activity's fields and sends clicks on the sort icon to
 * onViewClicked. unbind undoes this and can run only once.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SubsidyGoodsActivity_ViewBinding implements Unbinder {
  private SubsidyGoodsActivity target;

  private View sortView;

  @UiThread
  public SubsidyGoodsActivity_ViewBinding(final SubsidyGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    // The sort view is kept in its own field so that unbind can still remove its click listener
    // after the activity reference has been cleared.
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyGoodsActivity target = this.target;
    // A second call fails here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.sort = null;

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
