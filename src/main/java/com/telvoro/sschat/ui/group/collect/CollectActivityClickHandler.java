package com.telvoro.sschat.ui.group.collect;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Forwards to CollectActivity.dispatchViewClick with the constructor's args in order: activity,
 * clicked view, join point. The call parameter is not read.
 */
public class CollectActivityClickHandler extends BoundCall {
  public CollectActivityClickHandler(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object call(Object[] objArr) {
    CollectActivity.dispatchViewClick(((CollectActivity) args[0]), (View) args[1], (JoinPoint) args[2]);
    return null;
  }
}
