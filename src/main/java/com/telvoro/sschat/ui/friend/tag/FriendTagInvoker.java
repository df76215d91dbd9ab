package com.telvoro.sschat.ui.friend.tag;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds, in order, the FriendTagActivity, the clicked View and the JoinPoint. invoke casts
 * by position and always returns null.
 */
public class FriendTagInvoker extends AroundClosure {

    public FriendTagInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Runs the woven method with the captured target, view and join point.
        Object[] state = this.state;
        FriendTagActivity.onDeleteTagClick((FriendTagActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
