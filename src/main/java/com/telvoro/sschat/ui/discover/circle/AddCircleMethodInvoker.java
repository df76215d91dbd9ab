/*
 * AspectJ around-closure for a click: run ignores its argument and calls
 * AddCircleActivity.onViewClickedBody with the activity, view and join point held in state, in
 * that order.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AddCircleMethodInvoker extends AroundClosure {
    public AddCircleMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddCircleActivity.onViewClickedBody((AddCircleActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
