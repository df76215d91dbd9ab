/*
 * Binds GroupGreetActivity's auto-send switch and welcome input from a view hierarchy. unbind
 * clears both and throws if the binding was already cleared.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;

public class GroupGreetActivity_ViewBinding implements Unbinder {
  private GroupGreetActivity target;

  @UiThread
  public GroupGreetActivity_ViewBinding(GroupGreetActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of a different type.
    target.autoSend = Utils.findRequiredViewAsType(source, R.id.auto_send, "field 'autoSend'", Switch.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSend = null;
    target.input = null;
  }
}
