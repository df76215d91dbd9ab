/*
 * An AspectJ around closure running CloseAccountActivity.validateReasonAndProceed with its
 * captured activity and join point.
 */
package com.telvoro.sschat.ui.mine.setting;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CloseAccountClickAction extends AroundClosure {

	public CloseAccountClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] array) {
		Object[] args = this.state;
		// The casts fail with ClassCastException if the slots hold other types.
		CloseAccountActivity.validateReasonAndProceed((CloseAccountActivity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
