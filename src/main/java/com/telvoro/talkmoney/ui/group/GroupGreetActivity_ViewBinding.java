/*
 * Finds the greeting activity's switch and welcome input in the given source view and assigns them
 * to its fields. The required lookup fails if either view is missing or has the wrong type. unbind
 * clears both fields and may be called only once.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;

public class GroupGreetActivity_ViewBinding implements Unbinder {
  private GroupGreetActivity target;

  @UiThread
  public GroupGreetActivity_ViewBinding(GroupGreetActivity target, View source) {
    this.target = target;

    target.autoSend = Utils.findRequiredViewAsType(source, R.id.auto_send, "field 'autoSend'", Switch.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGreetActivity target = this.target;
    // Calling unbind again throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSend = null;
    target.input = null;
  }
}
