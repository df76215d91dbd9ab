/*
 * Fills SuperiorProductsActivity's three bound view fields from a source view by id.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls
 * those fields and works once, and a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class SuperiorProductsActivity_ViewBinding implements Unbinder {
  private SuperiorProductsActivity target;

  @UiThread
  public SuperiorProductsActivity_ViewBinding(SuperiorProductsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.serch = Utils.findRequiredViewAsType(source, R.id.serch, "field 'serch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperiorProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.serch = null;
    target.recyclerView = null;
  }
}
