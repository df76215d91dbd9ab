/*
 * An AspectJ around closure running PermissionActivity.submitFriendList with its captured activity
 * and join point.
 */
package com.telvoro.sschat.ui.mine.setting;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PermissionClickAction extends AroundClosure {

	public PermissionClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] array) {
		// Two slots: activity, then join point.
		Object[] args = this.state;
		PermissionActivity.submitFriendList((PermissionActivity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
