/*
 * Connects VipCommodityListActivity to its layout. The constructor writes the two recycler views
 * and the title into the activity and gives the back view a debounced listener that calls
 * onViewClicked. unbind, allowed once, clears those fields and detaches the listener.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class VipCommodityListActivity_ViewBinding implements Unbinder {
  private VipCommodityListActivity target;

  /**
   * Kept only so unbind can remove its listener; the activity holds no field for this view.
   */
  private View backView;

  @UiThread
  public VipCommodityListActivity_ViewBinding(final VipCommodityListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    VipCommodityListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageRecyclerView = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
