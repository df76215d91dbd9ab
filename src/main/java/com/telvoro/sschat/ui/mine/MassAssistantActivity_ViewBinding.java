/*
 * Butter Knife binding for MassAssistantActivity. The constructor finds the three required views
 * in source and assigns them to the activity's fields, and unbind clears them.
 */
package com.telvoro.sschat.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MassAssistantActivity_ViewBinding implements Unbinder {
  private MassAssistantActivity target;

  @UiThread
  public MassAssistantActivity_ViewBinding(MassAssistantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvNewMass = Utils.findRequiredViewAsType(source, R.id.tv_new_mass, "field 'tvNewMass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassAssistantActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.tvNewMass = null;
  }
}
