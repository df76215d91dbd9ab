/*
 * AspectJ around closure that keeps the activity, the clicked View and the join point in state
 * slots 0 to 2; run passes them to PartyCreateActivity.handleViewClick and returns null.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PartyCreateInvoker extends AroundClosure {
    public PartyCreateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        PartyCreateActivity.handleViewClick((PartyCreateActivity) args1[0], (View) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
