/*
 * Looks up two TextViews and a RecyclerView in the given root view and stores them in the target
 * activity's describe, number and recyclerView fields; unbind later nulls those same fields so the
 * activity no longer holds the views.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AdministratorSetActivity_ViewBinding implements Unbinder {
  private AdministratorSetActivity target;

  @UiThread
  public AdministratorSetActivity_ViewBinding(AdministratorSetActivity target, View source) {
    this.target = target;

    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second unbind throws while
    // this one can still null the views.
    AdministratorSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.describe = null;
    target.number = null;
    target.recyclerView = null;
  }
}
