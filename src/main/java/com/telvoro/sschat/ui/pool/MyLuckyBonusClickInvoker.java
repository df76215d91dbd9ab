package com.telvoro.sschat.ui.pool;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Closure that hands a woven click back to MyLuckyBonusActivity.
 */
public  class MyLuckyBonusClickInvoker extends BoundCall {
    public MyLuckyBonusClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        // The state array holds the activity, then the join point, matching the array built in
        // onViewClicked; params is ignored.
        MyLuckyBonusActivity.finishActivity((MyLuckyBonusActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
