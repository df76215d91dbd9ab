package com.telvoro.sschat.ui.group.collect;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Forwards to CollectSearchActivity.finishActivity with the constructor's args, activity then join
 * point. The call parameter is not read.
 */
public class CollectSearchActionTask extends BoundCall {
  public CollectSearchActionTask(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object call(Object[] objArr) {
    CollectSearchActivity.finishActivity(((CollectSearchActivity) args[0]), (JoinPoint) args[1]);
    return null;
  }
}
