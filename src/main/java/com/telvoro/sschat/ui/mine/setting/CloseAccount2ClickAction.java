package com.telvoro.sschat.ui.mine.setting;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * The args are the activity, then the join point, with no view; casts fail if the order changes.
 */
public class CloseAccount2ClickAction extends BoundCall {

	public CloseAccount2ClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		CloseAccount2Activity.showCancelConfirmDialog((CloseAccount2Activity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
