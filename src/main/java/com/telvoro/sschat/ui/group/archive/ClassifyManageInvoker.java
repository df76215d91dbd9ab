package com.telvoro.sschat.ui.group.archive;

import unnamed.BoundCall;
import unnamed.bp0;

/**
 * Forwards the stored arguments to handleCreateClick. proceedArgs is ignored.
 */
public class ClassifyManageInvoker extends BoundCall {
    public ClassifyManageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] proceedArgs) {
        // args[0] must be the activity and args[1] a bp0, or the casts throw.
        ClassifyManageActivity.handleCreateClick((ClassifyManageActivity) args[0], (bp0) args[1]);
        return null;
    }
}
