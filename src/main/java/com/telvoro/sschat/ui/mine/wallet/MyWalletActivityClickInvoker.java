package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs MyWalletActivity.handleViewClick when the click aspect proceeds. args must be {activity,
 * view, joinPoint}.
 */
public class MyWalletActivityClickInvoker extends BoundCall {
  public MyWalletActivityClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    MyWalletActivity.handleViewClick((MyWalletActivity) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
    return null;
  }
}
