package com.telvoro.sschat.ui.mine.setting;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * The args are the activity, then the join point, with no view; the array given to call is
 * ignored.
 */
public class CloseAccountClickAction extends BoundCall {

	public CloseAccountClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		CloseAccountActivity.validateReasonAndProceed((CloseAccountActivity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
