/*
 * An AspectJ around closure running NoBotherActivity.handleViewClicked with the activity, clicked
 * view and join point captured at construction.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NoBotherClickAction extends AroundClosure {

	public NoBotherClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] array) {
		// Ignores run's parameter.
		Object[] args = this.state;
		NoBotherActivity.handleViewClicked((NoBotherActivity) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
