package com.telvoro.sschat.ui.home.party;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyCreateNextActivity.handleNextClick with stored args: [0] activity, [1] clicked View,
 * [2] JoinPoint.
 */
public class PartyCreateNextInvoker extends BoundCall {
    public PartyCreateNextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyCreateNextActivity.handleNextClick((PartyCreateNextActivity) args1[0], (View) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
