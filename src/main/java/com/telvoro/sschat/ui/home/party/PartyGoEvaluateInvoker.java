package com.telvoro.sschat.ui.home.party;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyGoEvaluateActivity.submitEvaluation with stored args: [0] activity, [1] JoinPoint.
 */
public class PartyGoEvaluateInvoker extends BoundCall {
    public PartyGoEvaluateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyGoEvaluateActivity.submitEvaluation((PartyGoEvaluateActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
