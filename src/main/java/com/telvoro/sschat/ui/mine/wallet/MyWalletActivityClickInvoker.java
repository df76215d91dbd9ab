package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Runs MyWalletActivity.handleViewClick when the click aspect proceeds. args must be {activity,
 * view, joinPoint}.
 */
public class MyWalletActivityClickInvoker extends AroundClosure {
  public MyWalletActivityClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    MyWalletActivity.handleViewClick((MyWalletActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
