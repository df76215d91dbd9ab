package com.telvoro.sschat.ui.home.party;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyCreateActivity.handleViewClick with stored args: [0] activity, [1] View, [2]
 * JoinPoint.
 */
public class PartyCreateInvoker extends BoundCall {
    public PartyCreateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyCreateActivity.handleViewClick((PartyCreateActivity) args1[0], (View) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
