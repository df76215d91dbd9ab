package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class DynamicListClickProceed extends BoundCall {

	public DynamicListClickProceed(Object[] args) {
		super(args);
	}
	
	@Override
	public Object proceed(Object[] args){
		// Reads the args given to the constructor, not the parameter, and expects fragment, view
		// and join point in that order.
		Object[] objectArray = this.args;
		DynamicListFragment.onFilterClick((DynamicListFragment)objectArray[0], (View)objectArray[1], (JoinPoint)objectArray[2]);
		return null;
	}
}
