package com.telvoro.sschat.c2c;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class EditShippingAddressInvoker extends BoundCall {

    public EditShippingAddressInvoker(Object[] largs) {
        super(largs);
    }

    /**
     * Ignores eargs and calls handleClick with the captured args in the order activity, View,
     * JoinPoint. Returns null.
     */
    @Override
    public Object invoke(Object[] eargs) {
        Object[] largs = args;
        EditShippingAddressActivity.handleClick((EditShippingAddressActivity) largs[0], (View) largs[1], (JoinPoint) largs[2]);
        return null;
    }
}
