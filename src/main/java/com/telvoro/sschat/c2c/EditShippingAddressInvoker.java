package com.telvoro.sschat.c2c;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class EditShippingAddressInvoker extends AroundClosure {

    public EditShippingAddressInvoker(Object[] largs) {
        super(largs);
    }

    /**
     * Ignores eargs and calls handleClick with the captured args in the order activity, View,
     * JoinPoint. Returns null.
     */
    @Override
    public Object run(Object[] eargs) {
        Object[] largs = state;
        EditShippingAddressActivity.handleClick((EditShippingAddressActivity) largs[0], (View) largs[1], (JoinPoint) largs[2]);
        return null;
    }
}
