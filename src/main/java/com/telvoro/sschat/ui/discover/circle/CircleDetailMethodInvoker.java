/*
 * AspectJ around-closure for a click: run ignores its argument and calls
 * CircleDetailActivity.handleViewClick with the activity, view and join point held in state, in
 * that order.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CircleDetailMethodInvoker extends AroundClosure {
    public CircleDetailMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CircleDetailActivity.handleViewClick((CircleDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
