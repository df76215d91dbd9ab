package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Passes the constructor args (activity, view, join point) to MySettingActivity.handleViewClick;
 * the array given to call is ignored.
 */
public class MySettingClickAction extends BoundCall {

	public MySettingClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		MySettingActivity.handleViewClick((MySettingActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
