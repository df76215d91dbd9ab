/*
 * AspectJ around closure that keeps the activity and the join point in state slots 0 and 1; run
 * calls PartyGoEvaluateActivity.openPartyInfo with them and returns null.
 */
package com.telvoro.sschat.ui.home.party;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PartyGoEvaluateOpenInfoInvoker extends AroundClosure {
    public PartyGoEvaluateOpenInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        PartyGoEvaluateActivity.openPartyInfo((PartyGoEvaluateActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
