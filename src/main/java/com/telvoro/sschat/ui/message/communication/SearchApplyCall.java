/*
 * AspectJ around-advice closure: when the advice proceeds, run passes the stored
 * UserRelationFragment and JoinPoint to UserRelationFragment.applySearch and returns null.
 */
package com.telvoro.sschat.ui.message.communication;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class SearchApplyCall extends AroundClosure {
    public SearchApplyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        UserRelationFragment.applySearch((UserRelationFragment) args[0], (JoinPoint) args[1]);
        return null;
    }
}
