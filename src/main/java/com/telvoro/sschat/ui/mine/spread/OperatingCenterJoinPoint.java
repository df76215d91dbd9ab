/*
 * AspectJ around-closure for OperatingCenterActivity. When the aspect proceeds, run unpacks the
 * stored state array as the activity, the clicked view and the join point, passes them to
 * OperatingCenterActivity.handleClick and returns null.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class OperatingCenterJoinPoint extends AroundClosure {

    public OperatingCenterJoinPoint(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        OperatingCenterActivity.handleClick((OperatingCenterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
