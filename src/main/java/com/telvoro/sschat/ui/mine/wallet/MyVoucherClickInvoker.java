package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Runs MyVoucherFragment.handleViewClick when the click aspect proceeds. args must be {fragment,
 * view, joinPoint}.
 */
public class MyVoucherClickInvoker extends AroundClosure {
  public MyVoucherClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    MyVoucherFragment.handleViewClick((MyVoucherFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
