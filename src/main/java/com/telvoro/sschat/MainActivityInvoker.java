package com.telvoro.sschat;

import unnamed.BoundCall;
import unnamed.JoinPoint;
import unnamed.NumberUtils;

/**
 * Rebinds a stored argument array to MainActivity.uploadLocation. The array order must be:
 * activity, two values converted to double, then the JoinPoint.
 */
public class MainActivityInvoker extends BoundCall {

    public MainActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] parameters) {
        // parameters is ignored; only the constructor's args are used.
        Object[] args = this.args;

        MainActivity.uploadLocation((MainActivity) args[0], NumberUtils.toDouble(args[1]), NumberUtils.toDouble(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
