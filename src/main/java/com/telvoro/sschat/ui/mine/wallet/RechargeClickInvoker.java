package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RechargeActivity.onClick when the click aspect proceeds. args must be {activity, view,
 * joinPoint}.
 */
public class RechargeClickInvoker extends AroundClosure {
  public RechargeClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ((RechargeActivity) this.state[0]).onClick((View) this.state[1]);
    return null;
  }
}
