package com.telvoro.sschat.c2c;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class StoreFragmentInvoker extends BoundCall {

    public StoreFragmentInvoker(Object[] largs) {
        super(largs);
    }

    /**
     * Ignores eargs and calls finishHost with the captured args StoreFragmemt then JoinPoint.
     * Returns null.
     */
    @Override
    public Object invoke(Object[] eargs) {
        Object[] largs = args;
        StoreFragmemt.finishHost((StoreFragmemt) largs[0], (JoinPoint) largs[1]);
        return null;
    }
}
