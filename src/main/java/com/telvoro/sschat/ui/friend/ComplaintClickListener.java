package com.telvoro.sschat.ui.friend;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class ComplaintClickListener extends BoundCall {
  public ComplaintClickListener(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] params) {
    // Args must be activity, clicked view and join point, in that order; invoke's params are
    // unused.
    Object[] sParams = this.args;
    ComplaintActivity.dispatchClick((ComplaintActivity) sParams[0], (View) sParams[1], (JoinPoint) sParams[2]);
    return null;
  }
}
