package com.telvoro.sschat.ui.group;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class NearGroupClickClosure extends BoundCall {
    public NearGroupClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.arguments;
        // state is read as activity, clicked view and JoinPoint, in that order. args is ignored.
        NearGroupActivity.handleRightClick((NearGroupActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
