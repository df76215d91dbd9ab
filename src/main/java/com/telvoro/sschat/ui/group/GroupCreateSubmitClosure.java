package com.telvoro.sschat.ui.group;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class GroupCreateSubmitClosure extends BoundCall {
    public GroupCreateSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.arguments;
        // state must hold the activity at index 0 and the JoinPoint at index 1. args is ignored.
        GroupCreateActivity.validateAndSubmit((GroupCreateActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
