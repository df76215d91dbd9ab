package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WithdrawalsActivity.onClick when the click aspect proceeds. args must be {activity,
 * view, joinPoint}.
 */
public class WithdrawalsClickInvoker extends AroundClosure {
  public WithdrawalsClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ((WithdrawalsActivity) this.state[0]).onClick((View) this.state[1]);
    return null;
  }
}
