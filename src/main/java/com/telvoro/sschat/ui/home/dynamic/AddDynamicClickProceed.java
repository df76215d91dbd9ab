/*
 * An AspectJ around-closure whose run ignores its arguments and calls
 * AddDynamicActivity.validateSubmit with the activity and join point stored in state.
 */
package com.telvoro.sschat.ui.home.dynamic;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AddDynamicClickProceed extends AroundClosure {

	public AddDynamicClickProceed(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args){
		Object[] objectArray = this.state;
		AddDynamicActivity.validateSubmit((AddDynamicActivity)objectArray[0], (JoinPoint)objectArray[1]);
		return null;
	}
}
