/*
 * Binds VipCommodityListActivity's two recycler views and its title from its layout, and sends
 * clicks on the back view to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener once, and throws if called again.
 */
package com.telvoro.sschat.ui.mine.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

public class VipCommodityListActivity_ViewBinding implements Unbinder {
  private VipCommodityListActivity target;

  private View viewBack;

  @UiThread
  public VipCommodityListActivity_ViewBinding(final VipCommodityListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.imageRecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.title, "field 'title'", TextView.class);
    // Back has no field on the activity; viewBack is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.imageRecyclerView = null;
    target.title = null;

    // Removing the listener stops later clicks from reaching the activity after its fields are
    // nulled.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
