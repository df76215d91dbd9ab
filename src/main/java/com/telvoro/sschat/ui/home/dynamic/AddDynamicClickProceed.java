package com.telvoro.sschat.ui.home.dynamic;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class AddDynamicClickProceed extends BoundCall {

	public AddDynamicClickProceed(Object[] args) {
		super(args);
	}
	
	@Override
	public Object proceed(Object[] args){
		// Reads the args given to the constructor and expects the activity, then the join point.
		Object[] objectArray = this.args;
		AddDynamicActivity.validateSubmit((AddDynamicActivity)objectArray[0], (JoinPoint)objectArray[1]);
		return null;
	}
}
