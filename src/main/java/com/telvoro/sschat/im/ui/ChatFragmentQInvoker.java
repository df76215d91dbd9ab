package com.telvoro.sschat.im.ui;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls ChatFragment.showUserActions with the bound args: args[0] is the fragment, args[1] a
 * String, args[2] the JoinPoint.
 */
public class ChatFragmentQInvoker extends BoundCall {
	public ChatFragmentQInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		ChatFragment.showUserActions((ChatFragment) this.args[0], (java.lang.String) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
