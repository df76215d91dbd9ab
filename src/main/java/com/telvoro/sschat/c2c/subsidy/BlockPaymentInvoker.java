/*
 * Wraps a BlockPaymentActivity click as an AspectJ around-advice closure whose run ignores its own
 * arguments and replays onViewClicked with the activity and view held in state.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPaymentInvoker extends AroundClosure {
  public BlockPaymentInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object run(Object[] runArgs) {
		Object[] args = this.state;
    ((BlockPaymentActivity) args[0]).onViewClicked((View) args[1]);
    return null;
	}
}
