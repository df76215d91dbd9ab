package com.telvoro.sschat.ui.mine;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs SignActivity's click body for the click aspect
public class SignClickInvoker extends BoundCall {

    public SignClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] boundArgs = this.args;
        // Bound values must be ordered activity, view, join point to match these casts; any other
        // order fails with ClassCastException.
        SignActivity.onIconClick((SignActivity) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
