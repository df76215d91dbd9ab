package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Holds args as [BlockPaymentActivity, View, JoinPoint] and forwards them. runArgs is ignored.
 */
public class BlockPaymentInvoker extends BoundCall {
  public BlockPaymentInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object invoke(Object[] runArgs) {
		Object[] args = this.args;
    BlockPaymentActivity.handleViewClick((BlockPaymentActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
	}
}
