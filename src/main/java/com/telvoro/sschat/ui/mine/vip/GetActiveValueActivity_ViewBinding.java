/*
 * Binds and releases the four views of GetActiveValueActivity. The constructor finds each view by
 * id in the root view and stores it in the activity's field, throwing if one is missing or has the
 * wrong type. unbind nulls those fields and forgets the activity, so calling it twice throws.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class GetActiveValueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private GetActiveValueActivity target;

  @UiThread
  public GetActiveValueActivity_ViewBinding(GetActiveValueActivity target, View source) {
    this.target = target;

    target.llValueRecord = Utils.findRequiredViewAsType(source, R.id.ll_value_record, "field 'llValueRecord'", LinearLayout.class);
    target.tvActiveValue = Utils.findRequiredViewAsType(source, R.id.tv_active_value, "field 'tvActiveValue'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetActiveValueActivity target = this.target;
    // Catches a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llValueRecord = null;
    target.tvActiveValue = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
