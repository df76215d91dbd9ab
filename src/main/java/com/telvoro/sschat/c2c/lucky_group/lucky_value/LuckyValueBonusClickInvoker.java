package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.view.View;

import unnamed.bp0;
import unnamed.ip0;

/**
 * JoinPoint 调用
 */

public class LuckyValueBonusClickInvoker extends ip0 {

	/**
	 * Holds the call arguments for the bonus screen click handler.
	 */
	public LuckyValueBonusClickInvoker(Object[] params) {
		super(params);
	}

	/**
	 * Slots must hold the activity, the clicked View and the bp0, in that order.
	 */
	@Override
    public Object for__3(Object[] params) {
		LuckyValueBonusActivity.handleViewClick(( LuckyValueBonusActivity ) do__4[0], ( View ) do__4[1], ( bp0 ) do__4[2]);
		return null;
	}
}
