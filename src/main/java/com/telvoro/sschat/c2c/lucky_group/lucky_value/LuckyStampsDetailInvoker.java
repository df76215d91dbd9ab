package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * JoinPoint 调用
 */

public class LuckyStampsDetailInvoker extends AroundClosure {

	/**
	 * Holds the call arguments for loadDetail.
	 */
	public LuckyStampsDetailInvoker(Object[] params) {
		super(params);
	}
	/**
	 * Slot 0 must hold the activity and slot 1 the JoinPoint. The result is always null.
	 */
	@Override
    public Object run(Object[] params) {
		LuckyStampsDetailActivity.loadDetail(( LuckyStampsDetailActivity ) state[0], ( JoinPoint ) state[1]);
		return null;
	}
}
