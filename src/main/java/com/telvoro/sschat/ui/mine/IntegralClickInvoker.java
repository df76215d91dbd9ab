/*
 * Lets the click aspect call IntegralActivity.onClick later, using the activity at index 0 and the
 * view at index 1 of the stored closure state.
 */
package com.telvoro.sschat.ui.mine;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Runs IntegralActivity's click body for the click aspect
public class IntegralClickInvoker extends AroundClosure {

    public IntegralClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] boundArgs = this.state;
        ((IntegralActivity) boundArgs[0]).onClick((View) boundArgs[1]);
        return null;
    }
}
