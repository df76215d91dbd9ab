package com.telvoro.sschat.ui.home.party;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Calls NearbyPartyActivity.startCreateParty with stored args: [0] activity, [1] JoinPoint.
 */
public class NearbyPartyInvoker extends BoundCall {
    public NearbyPartyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args1 = this.args;
        NearbyPartyActivity.startCreateParty((NearbyPartyActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
