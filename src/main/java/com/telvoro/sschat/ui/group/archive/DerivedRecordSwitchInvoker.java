/*
 * AspectJ around-closure that, when run, forwards its stored activity and join point to
 * DerivedRecordActivity.openClassifyManage. It ignores the arguments passed to run and returns
 * null.
 */
package com.telvoro.sschat.ui.group.archive;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DerivedRecordSwitchInvoker extends AroundClosure {
    public DerivedRecordSwitchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] proceedArgs) {
        // args[0] must be a DerivedRecordActivity and args[1] a JoinPoint.
        DerivedRecordActivity.openClassifyManage((DerivedRecordActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
