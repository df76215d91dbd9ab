package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Holds args as [SubsidySpeedGoodsActivity, View, JoinPoint] and forwards them to dispatchClick.
 * runArgs is ignored.
 */
public class SubsidySpeedGoodsInvoker extends BoundCall {
  public SubsidySpeedGoodsInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object invoke(Object[] runArgs) {
		Object[] args = this.args;
    SubsidySpeedGoodsActivity.dispatchClick((SubsidySpeedGoodsActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
	}
}
