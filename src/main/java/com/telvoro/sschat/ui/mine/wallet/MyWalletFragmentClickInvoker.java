package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs MyWalletFragment.handleClick when the click aspect proceeds. args must be {fragment, view,
 * joinPoint}.
 */
public class MyWalletFragmentClickInvoker extends BoundCall {
  public MyWalletFragmentClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) {
    MyWalletFragment.handleClick((MyWalletFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
    return null;
  }
}
