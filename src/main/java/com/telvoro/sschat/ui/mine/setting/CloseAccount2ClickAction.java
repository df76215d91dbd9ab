/*
 * An AspectJ around closure running CloseAccount2Activity.showCancelConfirmDialog with its
 * captured activity and join point.
 */
package com.telvoro.sschat.ui.mine.setting;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CloseAccount2ClickAction extends AroundClosure {

	public CloseAccount2ClickAction(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] array) {
		// The passed array is ignored; the captured one holds two slots.
		Object[] args = this.state;
		CloseAccount2Activity.showCancelConfirmDialog((CloseAccount2Activity) args[0], (JoinPoint) args[1]);
		return null;
	}
}
