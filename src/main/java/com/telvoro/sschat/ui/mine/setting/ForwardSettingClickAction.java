/*
 * An AspectJ around closure running ForwardSettingActivity.handleIntervalClick with the activity,
 * clicked view and join point it captured.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ForwardSettingClickAction extends AroundClosure {

	public ForwardSettingClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] array) {
		// The slot order must match: activity, view, join point.
		Object[] args = this.state;
		ForwardSettingActivity.handleIntervalClick((ForwardSettingActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
