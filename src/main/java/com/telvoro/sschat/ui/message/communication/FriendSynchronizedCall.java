package com.telvoro.sschat.ui.message.communication;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs FriendFragment.handleClick with the fragment, clicked View and join point from args[0..2].
 */
public class FriendSynchronizedCall extends BoundCall {
    public FriendSynchronizedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object call(Object[] params) {
        Object[] args = this.args;
        FriendFragment.handleClick((FriendFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
