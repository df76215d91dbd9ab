/*
 * AspectJ around-closure whose run unpacks the stored state as the activity and the join point,
 * calls TransferIntegralActivity.onTransferClicked and returns null; onViewClicked creates a new
 * one on each click.
 */
package com.telvoro.sschat.ui.mine.spread;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class TransferIntegralJoinPoint extends AroundClosure {

    public TransferIntegralJoinPoint(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        TransferIntegralActivity.onTransferClicked((TransferIntegralActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
