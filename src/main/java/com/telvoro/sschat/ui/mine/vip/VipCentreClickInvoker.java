package com.telvoro.sschat.ui.mine.vip;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Forwards the aspect's proceed call to the click body of VipCentreActivity.
public class VipCentreClickInvoker extends AroundClosure {
    public VipCentreClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state, not the passed args. The slots must stay activity, view, join
        // point, in that order.
        Object[] temp = this.state;
        ((VipCentreActivity) temp[0]).onViewClicked((View) temp[1]);
        return null;
    }
}
