package com.telvoro.sschat.ui.home;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Call the aspect proceeds into. args must hold the MakeFriendFragment and then the JoinPoint;
 * there is no View.
 */
public class MakeFriendActionWrapper extends BoundCall {

    public MakeFriendActionWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args$) {
        Object[] args = this.args;
        MakeFriendFragment.fetchFriendList((MakeFriendFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
