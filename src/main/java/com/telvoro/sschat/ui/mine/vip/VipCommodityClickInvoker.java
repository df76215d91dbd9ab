package com.telvoro.sschat.ui.mine.vip;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Forwards the aspect's proceed call to the click body of VipCommodityActivity.
public class VipCommodityClickInvoker extends AroundClosure {
    public VipCommodityClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state, not args. The slots must stay activity, view, join point to
        // match the array built for the aspect.
        Object[] temp = this.state;
        ((VipCommodityActivity) temp[0]).onViewClicked((View) temp[1]);
        return null;
    }
}
