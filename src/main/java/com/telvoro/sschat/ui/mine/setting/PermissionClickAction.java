package com.telvoro.sschat.ui.mine.setting;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * The args are the activity, then the join point. No view is passed, so the indices differ from
 * the view handlers.
 */
public class PermissionClickAction extends BoundCall {

	public PermissionClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		PermissionActivity.submitFriendList((PermissionActivity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
