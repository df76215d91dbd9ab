/*
 * Binds three views from AdministratorSetActivity's layout into its fields and clears them again
 * on unbind. The constructor must run after the activity's view tree exists, and unbind may run
 * only once.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AdministratorSetActivity_ViewBinding implements Unbinder {
  private AdministratorSetActivity target;

  @UiThread
  public AdministratorSetActivity_ViewBinding(AdministratorSetActivity target, View source) {
    this.target = target;

    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    // The ids for number and recyclerView come from other modules' R classes, so the layout must
    // hold views with those ids. findRequiredViewAsType throws if a lookup finds no view or finds
    // a view of another type.
    target.number = Utils.findRequiredViewAsType(source, com.jaygoo.widget.R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministratorSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.describe = null;
    target.number = null;
    target.recyclerView = null;
  }
}
