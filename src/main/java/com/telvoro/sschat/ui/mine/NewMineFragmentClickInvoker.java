/*
 * Calls NewMineFragment.handleClick with the fragment, view and join point stored at indices 0, 1
 * and 2 of the closure state. It ignores the run parameters and returns null.
 */
package com.telvoro.sschat.ui.mine;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs NewMineFragment's click body for the click aspect
public class NewMineFragmentClickInvoker extends AroundClosure {

    public NewMineFragmentClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] boundArgs = this.state;
        NewMineFragment.handleClick((NewMineFragment) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
