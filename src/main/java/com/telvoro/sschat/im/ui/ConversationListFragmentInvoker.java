package com.telvoro.sschat.im.ui;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls ConversationListFragment.onItemIdClicked with the bound args: args[0] is the fragment,
 * args[1] the clicked View, args[2] the JoinPoint.
 */
public class ConversationListFragmentInvoker extends BoundCall {
	public ConversationListFragmentInvoker(Object[] args) {
		super(args);
	}
	
	@Override
	public Object invoke(Object[] args) {
		ConversationListFragment.onItemIdClicked((ConversationListFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
