package com.telvoro.sschat.c2c.subsidy;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Holds args as [SubsidyGoodsActivity, JoinPoint], with no View. runArgs is ignored.
 */
public class SubsidyGoodsInvoker extends BoundCall {
  public SubsidyGoodsInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object invoke(Object[] runArgs) {
		Object[] args = this.args;
    SubsidyGoodsActivity.showSortPopup((SubsidyGoodsActivity) args[0], (JoinPoint) args[1]);
    return null;
	}
}
