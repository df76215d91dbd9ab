package com.telvoro.sschat.im.ui;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls ChatFragment.performAdvisedAction with the bound args; args[0] is the fragment, args[1]
 * the JoinPoint.
 */
public class ChatFragmentRInvoker extends BoundCall {
	public ChatFragmentRInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// The args passed in here are ignored; only the args given to the constructor are used.
		ChatFragment.performAdvisedAction((ChatFragment) this.args[0], (JoinPoint) this.args[1]);
		return null;
	}
}
