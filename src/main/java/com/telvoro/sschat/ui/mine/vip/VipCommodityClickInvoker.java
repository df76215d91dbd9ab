package com.telvoro.sschat.ui.mine.vip;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Forwards the aspect's proceed call to the click body of VipCommodityActivity.
public class VipCommodityClickInvoker extends BoundCall {
    public VipCommodityClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the stored state, not args. The slots must stay activity, view, join point to
        // match the array built for the aspect.
        Object[] temp = this.state;
        VipCommodityActivity.handleViewClick(((VipCommodityActivity) temp[0]), ((View) temp[1]), (JoinPoint) temp[2]);
        return null;
    }
}
