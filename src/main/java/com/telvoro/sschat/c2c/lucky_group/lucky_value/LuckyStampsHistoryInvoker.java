package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * JoinPoint 调用
 */

public class LuckyStampsHistoryInvoker extends AroundClosure {

	/**
	 * Holds the call arguments for requestHistory.
	 */
	public LuckyStampsHistoryInvoker(Object[] params) {
		super(params);
	}

	/**
	 * Slot 0 must hold the activity and slot 1 the JoinPoint, or the casts throw.
	 */
	@Override
    public Object run(Object[] params) {
		LuckyStampsHistoryActivity.requestHistory(( LuckyStampsHistoryActivity ) state[0], ( JoinPoint ) state[1]);
		return null;
	}
}
