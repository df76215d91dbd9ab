package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs RechargeActivity.handleClick when the click aspect proceeds. args must be {activity, view,
 * joinPoint}.
 */
public class RechargeClickInvoker extends BoundCall {
  public RechargeClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    RechargeActivity.handleClick((RechargeActivity) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
    return null;
  }
}
