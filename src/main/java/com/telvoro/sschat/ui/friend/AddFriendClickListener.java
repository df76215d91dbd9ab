package com.telvoro.sschat.ui.friend;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class AddFriendClickListener extends BoundCall {
  public AddFriendClickListener(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] params) {
    // Args must be activity, clicked view and join point, in that order; invoke's params are
    // unused.
    Object[] sParams = this.args;
    AddFriendActivity.onViewClickedImpl((AddFriendActivity) sParams[0], (View) sParams[1], (JoinPoint) sParams[2]);
    return null;
  }
}
