package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * JoinPoint 调用
 */

public class LuckyStampsListClickInvoker extends AroundClosure {

	/**
	 * Holds the call arguments for the list click handler.
	 */
	public LuckyStampsListClickInvoker(Object[] params) {
		super(params);
	}

	/**
	 * Slots must hold the activity, the clicked View and the JoinPoint, in that order.
	 */
	@Override
    public Object run(Object[] params) {
		LuckyStampsListActivity.handleClick(( LuckyStampsListActivity ) state[0], ( View ) state[1], ( JoinPoint ) state[2]);
		return null;
	}
}
