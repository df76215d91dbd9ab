/*
 * Stores a tab click's activity, view and join point as closure state. run passes them, in that
 * order, to MainActivity.dispatchTabClick and returns null.
 */
package com.telvoro.sschat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainClickInvoker extends AroundClosure {

    public MainClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] args = this.state;

        MainActivity.dispatchTabClick((MainActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
