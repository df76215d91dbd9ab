package com.telvoro.sschat.c2c;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class ShoppingForInvoker extends BoundCall {

    public ShoppingForInvoker(Object[] largs) {
        super(largs);
    }

    /**
     * Ignores eargs and calls payBond with the captured args ordered JsBridge, String, JoinPoint.
     * Returns null.
     */
    @Override
    public Object invoke(Object[] eargs) {
        Object[] largs = args;
        ShoppingActivity.JsBridge.payBond((ShoppingActivity.JsBridge) largs[0], (String) largs[1], (JoinPoint) largs[2]);
        return null;
    }
}
