/*
 * Lets SingleClickAspect proceed into MineDeriveActivity.handleClick. It reads the activity, view
 * and join point from the state array built in onViewClicked, in that order, ignores params and
 * returns null.
 */
package com.telvoro.sschat.ui.mine;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs MineDeriveActivity's click body for the click aspect
public class MineDeriveClickInvoker extends AroundClosure {

    public MineDeriveClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] boundArgs = this.state;
        MineDeriveActivity.handleClick((MineDeriveActivity) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
