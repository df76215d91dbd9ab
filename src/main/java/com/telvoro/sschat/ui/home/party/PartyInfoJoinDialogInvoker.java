package com.telvoro.sschat.ui.home.party;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls PartyInfoActivity.showJoinDialog with stored args: [0] activity, [1] JoinPoint.
 */
public class PartyInfoJoinDialogInvoker extends BoundCall {
    public PartyInfoJoinDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        PartyInfoActivity.showJoinDialog((PartyInfoActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
