/*
 * An AspectJ around-closure whose run calls ChatFragment.performAdvisedAction with the fragment
 * and join point held in state, and returns null.
 */
package com.telvoro.sschat.im.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChatFragmentRInvoker extends AroundClosure {
	public ChatFragmentRInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ChatFragment.performAdvisedAction((ChatFragment) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}
}
