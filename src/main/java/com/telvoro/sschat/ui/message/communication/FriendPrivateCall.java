/*
 * AspectJ around-advice closure: run ignores its parameters, passes the FriendFragment and
 * JoinPoint held in the closure state to FriendFragment.loadAutoDisplay, and always returns null.
 */
package com.telvoro.sschat.ui.message.communication;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FriendPrivateCall extends AroundClosure {
    public FriendPrivateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        FriendFragment.loadAutoDisplay((FriendFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
