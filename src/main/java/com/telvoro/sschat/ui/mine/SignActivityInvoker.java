package com.telvoro.sschat.ui.mine;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs SignActivity's video click body for the click aspect
public class SignActivityInvoker extends BoundCall {

    public SignActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] boundArgs = this.args;
        // Only two values are bound here, activity then join point; no view is passed to
        // onVideoClick.
        SignActivity.onVideoClick((SignActivity) boundArgs[0], (JoinPoint) boundArgs[1]);
        return null;
    }
}
