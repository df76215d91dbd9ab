package com.telvoro.sschat.c2c;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class ShoppingIfInvoker extends BoundCall {

    public ShoppingIfInvoker(Object[] largs) {
        super(largs);
    }

    /**
     * Ignores eargs and calls payLuckyStore with the captured args ordered JsBridge, String,
     * JoinPoint. Returns null.
     */
    @Override
    public Object invoke(Object[] eargs) {
        Object[] largs = args;
        ShoppingActivity.JsBridge.payLuckyStore((ShoppingActivity.JsBridge) largs[0], (String) largs[1], (JoinPoint) largs[2]);
        return null;
    }
}
