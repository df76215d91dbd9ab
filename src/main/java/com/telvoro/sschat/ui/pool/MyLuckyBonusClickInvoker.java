/*
 * Lets SingleClickAspect proceed with a back click: run ignores params and passes the activity and
 * join point stored by onViewClicked to finishActivity.
 */
package com.telvoro.sschat.ui.pool;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Closure that hands a woven click back to MyLuckyBonusActivity.
 */
public  class MyLuckyBonusClickInvoker extends AroundClosure {
    public MyLuckyBonusClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        MyLuckyBonusActivity.finishActivity((MyLuckyBonusActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
