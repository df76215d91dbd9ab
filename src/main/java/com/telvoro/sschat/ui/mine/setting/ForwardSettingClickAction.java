package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Passes the args in the order activity, view, join point to handleIntervalClick; casts fail if
 * that order changes.
 */
public class ForwardSettingClickAction extends BoundCall {

	public ForwardSettingClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object call(Object[] array) {
		Object[] args = this.args;
		ForwardSettingActivity.handleIntervalClick((ForwardSettingActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
