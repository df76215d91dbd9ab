package com.telvoro.sschat.ui.pool;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that hands a woven click back to LuckyPoolActivity.
 */
public  class LuckyPoolClickInvoker extends AroundClosure {
    public LuckyPoolClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // The state array must hold the activity, the clicked View and the join point, in that
        // order; params is ignored.
        ((LuckyPoolActivity) this.state[0]).onViewClicked((View) this.state[1]);
        return null;
    }
}
