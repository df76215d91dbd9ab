/*
 * AspectJ around-advice closure for a click: run ignores its parameters, passes the stored
 * FriendFragment, clicked View and JoinPoint to FriendFragment.handleClick, and returns null.
 */
package com.telvoro.sschat.ui.message.communication;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FriendSynchronizedCall extends AroundClosure {
    public FriendSynchronizedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        FriendFragment.handleClick((FriendFragment) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
