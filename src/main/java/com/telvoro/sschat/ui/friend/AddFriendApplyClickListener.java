package com.telvoro.sschat.ui.friend;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class AddFriendApplyClickListener extends BoundCall {
  public AddFriendApplyClickListener(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] params) {
    // Args must be activity, clicked view and join point, in that order; invoke's params are
    // unused.
    Object[] sParams = this.args;
    AddFriendApplyActivity.onFillInClickImpl((AddFriendApplyActivity) sParams[0], (View) sParams[1], (JoinPoint) sParams[2]);
    return null;
  }
}
