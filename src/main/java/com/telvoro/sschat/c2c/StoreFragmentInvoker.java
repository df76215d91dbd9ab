/*
 * AspectJ around-closure: run ignores its own argument, passes the stored fragment and JoinPoint
 * to the static StoreFragmemt.finishHost, and returns null.
 */
package com.telvoro.sschat.c2c;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class StoreFragmentInvoker extends AroundClosure {

    public StoreFragmentInvoker(Object[] largs) {
        super(largs);
    }

    @Override
    public Object run(Object[] eargs) {
        Object[] largs = state;
        StoreFragmemt.finishHost((StoreFragmemt) largs[0], (JoinPoint) largs[1]);
        return null;
    }
}
