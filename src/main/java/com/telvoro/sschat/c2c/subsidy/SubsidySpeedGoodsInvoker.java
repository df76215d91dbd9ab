/*
 * An AspectJ around-advice closure whose run calls the static
 * SubsidySpeedGoodsActivity.dispatchClick with the activity, View and JoinPoint from state slots 0
 * to 2, then returns null.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubsidySpeedGoodsInvoker extends AroundClosure {
  public SubsidySpeedGoodsInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object run(Object[] runArgs) {
		Object[] args = this.state;
    SubsidySpeedGoodsActivity.dispatchClick((SubsidySpeedGoodsActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
	}
}
