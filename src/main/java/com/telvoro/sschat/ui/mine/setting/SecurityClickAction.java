package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Passes the constructor args (activity, view, join point) to SecurityActivity.handleClick; the
 * array given to call is ignored.
 */
public class SecurityClickAction extends BoundCall {

	public SecurityClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		SecurityActivity.handleClick((SecurityActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
