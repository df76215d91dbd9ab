package com.telvoro.sschat.ui.mine.setting;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * The args are the activity, then the join point, with no view; the array given to call is
 * ignored.
 */
public class ClearCacheClickAction extends BoundCall {

	public ClearCacheClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		ClearCacheActivity.showClearCacheDialog((ClearCacheActivity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
