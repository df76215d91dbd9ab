/*
 * Around-closure whose run passes its stored state, a DerivedSetingActivity followed by a
 * JoinPoint, to submitArchive and returns null. State of any other type fails the casts.
 */
package com.telvoro.sschat.ui.group.archive;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DerivedSetingWhileInvoker extends AroundClosure {
    public DerivedSetingWhileInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] proceedArgs) {
        DerivedSetingActivity.submitArchive((DerivedSetingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
