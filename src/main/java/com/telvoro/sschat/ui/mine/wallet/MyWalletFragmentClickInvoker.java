package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MyWalletFragment.onClick when the click aspect proceeds. args must be {fragment, view,
 * joinPoint}.
 */
public class MyWalletFragmentClickInvoker extends AroundClosure {
  public MyWalletFragmentClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ((MyWalletFragment) this.state[0]).onClick((View) this.state[1]);
    return null;
  }
}
