/*
 * AspectJ around-advice closure whose run ignores its argument and passes the captured
 * CollectSearchActivity and join point to CollectSearchActivity.finishActivity.
 */
package com.telvoro.sschat.ui.group.collect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectSearchActionTask extends AroundClosure {
  public CollectSearchActionTask(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    CollectSearchActivity.finishActivity(((CollectSearchActivity) state[0]), (JoinPoint) state[1]);
    return null;
  }
}
