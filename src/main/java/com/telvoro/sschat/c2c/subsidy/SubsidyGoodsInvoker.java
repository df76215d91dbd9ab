/*
 * An AspectJ around-advice closure whose run ignores runArgs and calls the static showSortPopup
 * with the SubsidyGoodsActivity and JoinPoint held in state, returning null.
 */
package com.telvoro.sschat.c2c.subsidy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubsidyGoodsInvoker extends AroundClosure {
  public SubsidyGoodsInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object run(Object[] runArgs) {
		Object[] args = this.state;
    SubsidyGoodsActivity.showSortPopup((SubsidyGoodsActivity) args[0], (JoinPoint) args[1]);
    return null;
	}
}
