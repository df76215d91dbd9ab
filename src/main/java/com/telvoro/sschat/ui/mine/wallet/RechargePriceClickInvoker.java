package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs RechargePriceActivity.handleClick when the click aspect proceeds. args must be {activity,
 * view, joinPoint}.
 */
public class RechargePriceClickInvoker extends BoundCall {
  public RechargePriceClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    RechargePriceActivity.handleClick((RechargePriceActivity) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
    return null;
  }
}
