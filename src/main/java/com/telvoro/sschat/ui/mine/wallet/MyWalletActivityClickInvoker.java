package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MyWalletActivity.onViewClicked when the click aspect proceeds. args must be {activity,
 * view, joinPoint}.
 */
public class MyWalletActivityClickInvoker extends AroundClosure {
  public MyWalletActivityClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ((MyWalletActivity) this.state[0]).onViewClicked((View) this.state[1]);
    return null;
  }
}
