/*
 * An AspectJ around-closure that calls ConversationListFragment.onItemIdClicked with the fragment,
 * the clicked View and the join point taken from state, in that order; run's own arguments are
 * ignored.
 */
package com.telvoro.sschat.im.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ConversationListFragmentInvoker extends AroundClosure {
	public ConversationListFragmentInvoker(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		ConversationListFragment.onItemIdClicked((ConversationListFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
