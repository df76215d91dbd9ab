package com.telvoro.sschat.ui.mine;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs IntegralActivity's click body for the click aspect
public class IntegralClickInvoker extends BoundCall {

    public IntegralClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] boundArgs = this.args;
        // Expects the bound values in the order activity, view, join point; a different order
        // breaks these casts at runtime.
        IntegralActivity.handleClick((IntegralActivity) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
