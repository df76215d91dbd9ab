package com.telvoro.sschat;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * args must hold the activity, the clicked view and the JoinPoint, in that order, for
 * dispatchTabClick.
 */
public class MainClickInvoker extends BoundCall {

    public MainClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] parameters) {
        Object[] args = this.args;

        MainActivity.dispatchTabClick((MainActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
