package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MyVoucherFragment.onViewClicked when the click aspect proceeds. args must be {fragment,
 * view, joinPoint}.
 */
public class MyVoucherClickInvoker extends AroundClosure {
  public MyVoucherClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ((MyVoucherFragment) this.state[0]).onViewClicked((View) this.state[1]);
    return null;
  }
}
