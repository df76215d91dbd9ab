/*
 * Binds a PerfectInfoThreeFrag to its layout by looking up the identity grid and the confirm text
 * view in the given root view, and clears those references on unbind. The constructor must run
 * before the fragment uses either field.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.MyGridView;
import com.telvoro.sschat.R;

public class PerfectInfoThreeFrag_ViewBinding implements Unbinder {
  private PerfectInfoThreeFrag target;

  @UiThread
  public PerfectInfoThreeFrag_ViewBinding(PerfectInfoThreeFrag target, View source) {
    this.target = target;

    target.gvIdentity = Utils.findRequiredViewAsType(source, R.id.gv_identity, "field 'gvIdentity'", MyGridView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoThreeFrag target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvIdentity = null;
    target.tvConfirm = null;
  }
}
