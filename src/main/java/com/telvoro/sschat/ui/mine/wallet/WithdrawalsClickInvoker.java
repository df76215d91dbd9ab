package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Runs WithdrawalsActivity.handleClick when the click aspect proceeds. args must be {activity,
 * view, joinPoint}.
 */
public class WithdrawalsClickInvoker extends AroundClosure {
  public WithdrawalsClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    WithdrawalsActivity.handleClick((WithdrawalsActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
    return null;
  }
}
