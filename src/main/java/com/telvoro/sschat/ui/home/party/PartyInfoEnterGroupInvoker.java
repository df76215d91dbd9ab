package com.telvoro.sschat.ui.home.party;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyInfoActivity.checkAndEnterGroup with stored args: [0] activity, [1] JoinPoint.
 */
public class PartyInfoEnterGroupInvoker extends BoundCall {
    public PartyInfoEnterGroupInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyInfoActivity.checkAndEnterGroup((PartyInfoActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
