package com.telvoro.sschat.ui.group.archive;

import android.view.View;

import unnamed.BoundCall;
import unnamed.bp0;

/**
 * Forwards the stored arguments to handleViewClick. proceedArgs is ignored.
 */
public class DerivedSetingSuperInvoker extends BoundCall {
    public DerivedSetingSuperInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] proceedArgs) {
        // Expects three arguments in this order: the activity, a View, and a bp0.
        DerivedSetingActivity.handleViewClick((DerivedSetingActivity) args[0], (View) args[1], (bp0) args[2]);
        return null;
    }
}
