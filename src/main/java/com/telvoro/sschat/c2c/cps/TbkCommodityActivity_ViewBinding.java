/*
 * Binds the activity's list, refresh layout and two floating image fields from a root view. Each
 * lookup fails if its view is missing or has the wrong type. unbind nulls the same fields and can
 * run only once.
 */
package com.telvoro.sschat.c2c.cps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatImageView;
import com.telvoro.maplib.R;

public class TbkCommodityActivity_ViewBinding implements Unbinder {
  private TbkCommodityActivity target;

  @UiThread
  public TbkCommodityActivity_ViewBinding(TbkCommodityActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is not found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mycard = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.mycard, "field 'mycard'", DragFloatImageView.class);
    target.xyg = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.xyg, "field 'xyg'", DragFloatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkCommodityActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mycard = null;
    target.xyg = null;
  }
}
