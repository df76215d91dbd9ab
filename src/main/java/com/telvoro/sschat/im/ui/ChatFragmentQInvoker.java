/*
 * An AspectJ around-closure whose run calls ChatFragment.showUserActions with the fragment, string
 * and join point stored in its state array, and returns null.
 */
package com.telvoro.sschat.im.ui;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChatFragmentQInvoker extends AroundClosure {
	public ChatFragmentQInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		ChatFragment.showUserActions((ChatFragment) this.state[0], (java.lang.String) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
