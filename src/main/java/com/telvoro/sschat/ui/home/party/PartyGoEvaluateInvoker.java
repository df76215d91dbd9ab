/*
 * AspectJ around closure that keeps the activity and the join point in its state array; run calls
 * PartyGoEvaluateActivity.submitEvaluation with them and returns null.
 */
package com.telvoro.sschat.ui.home.party;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PartyGoEvaluateInvoker extends AroundClosure {
    public PartyGoEvaluateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        PartyGoEvaluateActivity.submitEvaluation((PartyGoEvaluateActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
