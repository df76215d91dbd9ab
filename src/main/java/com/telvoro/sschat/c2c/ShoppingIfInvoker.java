/*
 * AspectJ around-closure for payLuckyStore: the constructor keeps the captured arguments, and run
 * ignores its own argument, passes the stored bridge, String and JoinPoint to the static
 * JsBridge.payLuckyStore, and returns null.
 */
package com.telvoro.sschat.c2c;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ShoppingIfInvoker extends AroundClosure {

    public ShoppingIfInvoker(Object[] largs) {
        super(largs);
    }

    @Override
    public Object run(Object[] eargs) {
        Object[] largs = state;
        ShoppingActivity.JsBridge.payLuckyStore((ShoppingActivity.JsBridge) largs[0], (String) largs[1], (JoinPoint) largs[2]);
        return null;
    }
}
