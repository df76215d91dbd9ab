/*
 * An AspectJ around-advice closure whose run calls the static
 * SubsidySearch2Activity.handleViewClick with the activity, View and JoinPoint taken from state
 * slots 0, 1 and 2, then returns null.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubsidySearch2Invoker extends AroundClosure {
  public SubsidySearch2Invoker(Object[] args) {
		super(args);
	}

  @Override
  public Object run(Object[] runArgs) {
		Object[] args = this.state;
    SubsidySearch2Activity.handleViewClick((SubsidySearch2Activity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
	}
}
