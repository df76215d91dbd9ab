package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * JoinPoint 调用
 */

public class LuckyValueBonusClickInvoker extends AroundClosure {

	/**
	 * Holds the call arguments for the bonus screen click handler.
	 */
	public LuckyValueBonusClickInvoker(Object[] params) {
		super(params);
	}

	/**
	 * Slots must hold the activity, the clicked View and the JoinPoint, in that order.
	 */
	@Override
    public Object run(Object[] params) {
		(( LuckyValueBonusActivity ) state[0]).onViewClicked(( View ) state[1]);
		return null;
	}
}
