package com.telvoro.sschat.ui.group.archive;

import unnamed.BoundCall;
import unnamed.bp0;

/**
 * Forwards the stored arguments to submitArchive. proceedArgs is ignored.
 */
public class DerivedSetingWhileInvoker extends BoundCall {
    public DerivedSetingWhileInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] proceedArgs) {
        DerivedSetingActivity.submitArchive((DerivedSetingActivity) args[0], (bp0) args[1]);
        return null;
    }
}
