package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Holds args as [BlockReceiptActivity, View, JoinPoint] and forwards them. runArgs is ignored.
 */
public class BlockReceiptInvoker extends BoundCall {
  public BlockReceiptInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object invoke(Object[] runArgs) {
		Object[] args = this.args;
    BlockReceiptActivity.handleClick((BlockReceiptActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
	}
}
