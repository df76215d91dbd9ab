package com.telvoro.sschat.ui.group.archive;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Forwards the stored arguments to handleCreateClick. proceedArgs is ignored.
 */
public class ClassifyManageInvoker extends AroundClosure {
    public ClassifyManageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] proceedArgs) {
        // args[0] must be the activity and args[1] a JoinPoint, or the casts throw.
        ClassifyManageActivity.handleCreateClick((ClassifyManageActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
