/*
 * AspectJ around-closure for a click: run ignores its argument and calls
 * CircleListActivity.handleSendComment with the activity, view and join point held in state, in
 * that order.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CircleListMethodInvoker extends AroundClosure {
    public CircleListMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CircleListActivity.handleSendComment((CircleListActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
