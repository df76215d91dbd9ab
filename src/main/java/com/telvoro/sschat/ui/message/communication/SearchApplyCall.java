package com.telvoro.sschat.ui.message.communication;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs applySearch with the fragment from args[0] and the join point from args[1].
 */
public class SearchApplyCall extends BoundCall {
    public SearchApplyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object call(Object[] params) {
        Object[] args = this.args;
        UserRelationFragment.applySearch((UserRelationFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
