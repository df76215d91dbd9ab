package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import unnamed.bp0;
import unnamed.ip0;

/**
 * JoinPoint 调用
 */

public class LuckyStampsDetailInvoker extends ip0 {

	/**
	 * Holds the call arguments for loadDetail.
	 */
	public LuckyStampsDetailInvoker(Object[] params) {
		super(params);
	}
	/**
	 * Slot 0 must hold the activity and slot 1 the bp0. The result is always null.
	 */
	@Override
    public Object for__3(Object[] params) {
		LuckyStampsDetailActivity.loadDetail(( LuckyStampsDetailActivity ) do__4[0], ( bp0 ) do__4[1]);
		return null;
	}
}
