package com.telvoro.sschat.ui.search;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs the back-click handler body once the single-click aspect lets the call proceed.
public class ViewClickInvoker extends AroundClosure {
	/**
	 * Runs handleBackClick once the single-click aspect lets the call proceed.
	 */
	public ViewClickInvoker(Object[] data) {
		super(data);
	}

	@Override
	public Object run(Object[] data) {
		Object[] state = this.state;
		// The state order must match the array built in onViewClicked: activity, view, join point.
		GlobalSearchActivity.handleBackClick((GlobalSearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
