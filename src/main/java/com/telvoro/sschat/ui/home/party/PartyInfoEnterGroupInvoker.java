/*
 * AspectJ around closure that keeps the activity and the join point in its state array; run calls
 * PartyInfoActivity.checkAndEnterGroup with them and returns null.
 */
package com.telvoro.sschat.ui.home.party;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PartyInfoEnterGroupInvoker extends AroundClosure {
    public PartyInfoEnterGroupInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        PartyInfoActivity.checkAndEnterGroup((PartyInfoActivity) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
