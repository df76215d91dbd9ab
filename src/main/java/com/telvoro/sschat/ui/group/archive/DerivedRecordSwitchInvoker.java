package com.telvoro.sschat.ui.group.archive;

import unnamed.BoundCall;
import unnamed.bp0;

/**
 * Forwards the stored arguments to openClassifyManage. proceedArgs is ignored.
 */
public class DerivedRecordSwitchInvoker extends BoundCall {
    public DerivedRecordSwitchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] proceedArgs) {
        // args[0] must be a DerivedRecordActivity and args[1] a bp0.
        DerivedRecordActivity.openClassifyManage((DerivedRecordActivity) args[0], (bp0) args[1]);
        return null;
    }
}
