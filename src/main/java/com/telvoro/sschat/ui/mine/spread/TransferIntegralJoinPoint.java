package com.telvoro.sschat.ui.mine.spread;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class TransferIntegralJoinPoint extends BoundCall {

    public TransferIntegralJoinPoint(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object call(Object[] arguments) {
        Object[] state = this.state;
        // Expects the two-element array built in TransferIntegralActivity.onViewClicked: activity,
        // then join point.
        TransferIntegralActivity.onTransferClicked((TransferIntegralActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
