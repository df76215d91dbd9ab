/*
 * AspectJ around-closure that resumes an intercepted click. run ignores its args and calls
 * InviteJoinGroupActivity.handleClick with the activity, View and JoinPoint held in state slots 0,
 * 1 and 2, then returns null.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class InviteJoinGroupClickClosure extends AroundClosure {
    public InviteJoinGroupClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InviteJoinGroupActivity.handleClick((InviteJoinGroupActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
