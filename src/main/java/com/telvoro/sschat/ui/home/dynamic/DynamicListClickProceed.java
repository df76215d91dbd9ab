/*
 * An AspectJ around-closure that, when run, calls DynamicListFragment.onFilterClick with the
 * fragment, clicked view and join point held in state slots 0 to 2, and returns null.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DynamicListClickProceed extends AroundClosure {

	public DynamicListClickProceed(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args){
		Object[] objectArray = this.state;
		DynamicListFragment.onFilterClick((DynamicListFragment)objectArray[0], (View)objectArray[1], (JoinPoint)objectArray[2]);
		return null;
	}
}
