/*
 * An AspectJ around-advice closure whose run calls onClick on the BlockReceiptActivity in state
 * slot 0, passing the View in slot 1, and returns null.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockReceiptInvoker extends AroundClosure {
  public BlockReceiptInvoker(Object[] args) {
		super(args);
	}

  @Override
  public Object run(Object[] runArgs) {
		Object[] args = this.state;
    ((BlockReceiptActivity) args[0]).onClick((View) args[1]);
    return null;
	}
}
