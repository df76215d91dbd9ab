/*
 * AspectJ around closure that keeps the activity, the clicked View and the join point in state
 * slots 0 to 2; run passes them to PartyEvaluatePublishActivity.handleClick and returns null.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PartyEvaluatePublishInvoker extends AroundClosure {
    public PartyEvaluatePublishInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        PartyEvaluatePublishActivity.handleClick((PartyEvaluatePublishActivity) args1[0], (View) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
