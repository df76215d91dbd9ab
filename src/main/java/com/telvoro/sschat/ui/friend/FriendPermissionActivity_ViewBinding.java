/*
 * Fills FriendPermissionActivity's two Switch fields from the root view and throws if either id is
 * missing or is not a Switch. unbind clears both fields and may run only once.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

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
    // Nulling the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.switchNotAllowSeeMe = null;
    target.switchNotSeeHim = null;
  }
}
