/*
 * Looks up the two switches of FriendPermissionActivity by id and stores them in its fields,
 * throwing if either is missing or not a Switch; unbind clears both fields, and because it nulls
 * target first, a second unbind call throws instead of running again.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class FriendPermissionActivity_ViewBinding implements Unbinder {
  private FriendPermissionActivity target;

  @UiThread
  public FriendPermissionActivity_ViewBinding(FriendPermissionActivity target, View source) {
    this.target = target;

    target.switchNotAllowSeeMe = Utils.findRequiredViewAsType(source, R.id.switch_not_allow_see_me, "field 'switchNotAllowSeeMe'", Switch.class);
    target.switchNotSeeHim = Utils.findRequiredViewAsType(source, R.id.switch_not_see_him, "field 'switchNotSeeHim'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotAllowSeeMe = null;
    target.switchNotSeeHim = null;
  }
}
