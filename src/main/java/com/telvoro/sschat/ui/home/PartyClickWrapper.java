package com.telvoro.sschat.ui.home;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Call the click aspect proceeds into. args must hold the PartyFragment, the clicked View and the
 * JoinPoint, in that order.
 */
public class PartyClickWrapper extends BoundCall {

    public PartyClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args$) {
        Object[] args = this.args;
        PartyFragment.dispatchClick((PartyFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
