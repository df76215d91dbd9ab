/*
 * Binds the count view of AllAutoFriendActivity from the inflated view and clears it on unbind; a
 * second unbind throws because target is already null.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AllAutoFriendActivity_ViewBinding implements Unbinder {
  private AllAutoFriendActivity target;

  @UiThread
  public AllAutoFriendActivity_ViewBinding(AllAutoFriendActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no count view or that view is not a TextView.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAutoFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
  }
}
