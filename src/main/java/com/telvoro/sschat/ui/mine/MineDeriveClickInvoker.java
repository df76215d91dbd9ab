package com.telvoro.sschat.ui.mine;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs MineDeriveActivity's click body for the click aspect
public class MineDeriveClickInvoker extends BoundCall {

    public MineDeriveClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] boundArgs = this.args;
        // The bound array is built in MineDeriveActivity.onViewClicked as this, view, joinPoint,
        // and these casts depend on that order.
        MineDeriveActivity.handleClick((MineDeriveActivity) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
