package com.telvoro.sschat.ui.home.party;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyGoEvaluateActivity.openPartyInfo with stored args: [0] activity, [1] JoinPoint. The
 * invoke parameter is ignored.
 */
public class PartyGoEvaluateOpenInfoInvoker extends BoundCall {
    public PartyGoEvaluateOpenInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyGoEvaluateActivity.openPartyInfo((PartyGoEvaluateActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
