/*
 * Runs PartyFragment.dispatchClick with the fragment, view and join point stored as closure state,
 * in that order, returning null.
 */
package com.telvoro.sschat.ui.home;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PartyClickWrapper extends AroundClosure {

    public PartyClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args$) {
        Object[] args = this.state;
        PartyFragment.dispatchClick((PartyFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
