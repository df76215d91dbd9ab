/*
 * AspectJ around-advice closure whose run ignores its argument and hands the captured activity,
 * clicked view and join point to CollectActivity.dispatchViewClick, returning null.
 */
package com.telvoro.sschat.ui.group.collect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectActivityClickHandler extends AroundClosure {
  public CollectActivityClickHandler(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    CollectActivity.dispatchViewClick(((CollectActivity) state[0]), (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
