package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs MyVoucherFragment.handleViewClick when the click aspect proceeds. args must be {fragment,
 * view, joinPoint}.
 */
public class MyVoucherClickInvoker extends BoundCall {
  public MyVoucherClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    MyVoucherFragment.handleViewClick((MyVoucherFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
    return null;
  }
}
