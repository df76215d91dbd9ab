package com.telvoro.sschat.ui.home.party;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyEvaluateActivity.handleEvaluate with stored args: [0] activity, [1] JoinPoint.
 */
public class PartyEvaluateInvoker extends BoundCall {
    public PartyEvaluateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyEvaluateActivity.handleEvaluate((PartyEvaluateActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
