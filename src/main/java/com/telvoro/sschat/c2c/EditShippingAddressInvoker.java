package com.telvoro.sschat.c2c;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class EditShippingAddressInvoker extends AroundClosure {

    public EditShippingAddressInvoker(Object[] largs) {
        super(largs);
    }

    /**
     * Ignores eargs and calls onClick with the captured args in the order activity, View,
     * JoinPoint. Returns null.
     */
    @Override
    public Object run(Object[] eargs) {
        Object[] largs = state;
        ((EditShippingAddressActivity) largs[0]).onClick((View) largs[1]);
        return null;
    }
}
