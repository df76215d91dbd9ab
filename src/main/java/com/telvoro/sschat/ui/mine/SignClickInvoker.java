/*
 * Hands the SignActivity, clicked view and join point held at indices 0, 1 and 2 of the closure
 * state to SignActivity.onIconClick. It ignores the run parameters and returns null.
 */
package com.telvoro.sschat.ui.mine;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs SignActivity's click body for the click aspect
public class SignClickInvoker extends AroundClosure {

    public SignClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] boundArgs = this.state;
        SignActivity.onIconClick((SignActivity) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
