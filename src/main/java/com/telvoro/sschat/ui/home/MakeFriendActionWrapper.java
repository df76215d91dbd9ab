/*
 * Runs MakeFriendFragment.fetchFriendList with the fragment and join point stored as closure
 * state, ignoring run's own argument.
 */
package com.telvoro.sschat.ui.home;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class MakeFriendActionWrapper extends AroundClosure {

    public MakeFriendActionWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args$) {
        Object[] args = this.state;
        MakeFriendFragment.fetchFriendList((MakeFriendFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
