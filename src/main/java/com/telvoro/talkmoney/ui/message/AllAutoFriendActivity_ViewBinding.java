/*
 * Binds the count TextView by id when the binding is created and clears it again in unbind;
 * findRequiredViewAsType checks both that the view exists and that it has the expected type.
 */
package com.telvoro.talkmoney.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AllAutoFriendActivity_ViewBinding implements Unbinder {
  private AllAutoFriendActivity target;

  @UiThread
  public AllAutoFriendActivity_ViewBinding(AllAutoFriendActivity target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAutoFriendActivity target = this.target;
    // target is cleared before the field, so a second unbind call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
  }
}
