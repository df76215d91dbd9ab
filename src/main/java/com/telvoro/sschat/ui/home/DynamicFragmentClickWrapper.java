/*
 * Runs DynamicFragment.dispatchClick with the fragment, view and join point held in the closure
 * state, in that order, and returns null.
 */
package com.telvoro.sschat.ui.home;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DynamicFragmentClickWrapper extends AroundClosure {

    public DynamicFragmentClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args$) {
        Object[] args = this.state;
        DynamicFragment.dispatchClick((DynamicFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
