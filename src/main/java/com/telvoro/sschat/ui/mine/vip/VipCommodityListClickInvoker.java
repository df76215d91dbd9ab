package com.telvoro.sschat.ui.mine.vip;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Forwards the aspect's proceed call to the back click body of VipCommodityListActivity.
public class VipCommodityListClickInvoker extends AroundClosure {
    public VipCommodityListClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state array built in onViewClicked as {activity, view, joinPoint}. The invoke
        // argument is ignored.
        Object[] temp = this.state;
        VipCommodityListActivity.onBackClicked(((VipCommodityListActivity) temp[0]), ((View) temp[1]), (JoinPoint) temp[2]);
        return null;
    }
}
