package com.telvoro.sschat.ui.group.archive;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Forwards the stored arguments to handleViewClick. proceedArgs is ignored.
 */
public class DerivedSetingSuperInvoker extends AroundClosure {
    public DerivedSetingSuperInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] proceedArgs) {
        // Expects three arguments in this order: the activity, a View, and a JoinPoint.
        DerivedSetingActivity.handleViewClick((DerivedSetingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
