package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import unnamed.bp0;
import unnamed.ip0;

/**
 * JoinPoint 调用
 */

public class LuckyStampsHistoryInvoker extends ip0 {

	/**
	 * Holds the call arguments for requestHistory.
	 */
	public LuckyStampsHistoryInvoker(Object[] params) {
		super(params);
	}

	/**
	 * Slot 0 must hold the activity and slot 1 the bp0, or the casts throw.
	 */
	@Override
    public Object for__3(Object[] params) {
		LuckyStampsHistoryActivity.requestHistory(( LuckyStampsHistoryActivity ) do__4[0], ( bp0 ) do__4[1]);
		return null;
	}
}
