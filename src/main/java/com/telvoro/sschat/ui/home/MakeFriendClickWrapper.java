/*
 * Runs MakeFriendFragment.onFilterClick with the fragment, view and join point stored as closure
 * state, in that order, returning null.
 */
package com.telvoro.sschat.ui.home;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class MakeFriendClickWrapper extends AroundClosure {

    public MakeFriendClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args$) {
        Object[] args = this.state;
        MakeFriendFragment.onFilterClick((MakeFriendFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
