/*
 * Passes the SignActivity at index 0 and the join point at index 1 of the closure state to
 * SignActivity.onVideoClick. No view is carried, and run returns null.
 */
package com.telvoro.sschat.ui.mine;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs SignActivity's video click body for the click aspect
public class SignActivityInvoker extends AroundClosure {

    public SignActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] boundArgs = this.state;
        SignActivity.onVideoClick((SignActivity) boundArgs[0], (JoinPoint) boundArgs[1]);
        return null;
    }
}
