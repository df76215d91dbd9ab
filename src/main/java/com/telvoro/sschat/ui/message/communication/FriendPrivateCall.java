package com.telvoro.sschat.ui.message.communication;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs FriendFragment.loadAutoDisplay with the fragment from args[0] and the join point from
 * args[1].
 */
public class FriendPrivateCall extends BoundCall {
    public FriendPrivateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object call(Object[] params) {
        Object[] args = this.args;
        FriendFragment.loadAutoDisplay((FriendFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
