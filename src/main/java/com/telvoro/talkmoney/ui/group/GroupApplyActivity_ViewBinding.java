/*
 * Finds the EditText with id input in the given view and assigns it to GroupApplyActivity's input
 * field; unbind clears that field and throws IllegalStateException if called a second time.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupApplyActivity_ViewBinding implements Unbinder {
  private GroupApplyActivity target;

  @UiThread
  public GroupApplyActivity_ViewBinding(GroupApplyActivity target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
  }
}
