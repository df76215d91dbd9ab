package com.telvoro.sschat.ui.mine;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs NewMineFragment's click body for the click aspect
public class NewMineFragmentClickInvoker extends BoundCall {

    public NewMineFragmentClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] boundArgs = this.args;
        // Casts assume bound values ordered fragment, view, join point; another order throws
        // ClassCastException when the click runs.
        NewMineFragment.handleClick((NewMineFragment) boundArgs[0], (View) boundArgs[1], (JoinPoint) boundArgs[2]);
        return null;
    }
}
