package com.telvoro.sschat.ui.home;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Call the click aspect proceeds into. args must hold the MakeFriendFragment, the clicked View and
 * the JoinPoint, in that order.
 */
public class MakeFriendClickWrapper extends BoundCall {

    public MakeFriendClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args$) {
        Object[] args = this.args;
        MakeFriendFragment.onFilterClick((MakeFriendFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
