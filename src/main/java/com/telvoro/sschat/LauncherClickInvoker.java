package com.telvoro.sschat;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Same pattern as the other invokers: args must hold the activity, the clicked view and the
 * JoinPoint, in that order.
 */
public class LauncherClickInvoker extends BoundCall {

    public LauncherClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] parameters) {
        Object[] args = this.args;

        LauncherActivity.onLoginOrRegisterClick((LauncherActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
