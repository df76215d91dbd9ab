/*
 * AspectJ around-closure for the submit join point. run ignores its args and calls
 * GroupCreateActivity.validateAndSubmit with the activity from state[0] and the JoinPoint from
 * state[1], then returns null.
 */
package com.telvoro.sschat.ui.group;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GroupCreateSubmitClosure extends AroundClosure {
    public GroupCreateSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupCreateActivity.validateAndSubmit((GroupCreateActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
