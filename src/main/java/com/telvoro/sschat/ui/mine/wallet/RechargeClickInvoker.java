package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Runs RechargeActivity.handleClick when the click aspect proceeds. args must be {activity, view,
 * joinPoint}.
 */
public class RechargeClickInvoker extends AroundClosure {
  public RechargeClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    RechargeActivity.handleClick((RechargeActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
