package com.telvoro.sschat.common;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * 把保存的参数交给 RentApp.handleAspect 执行的任务
 */
public class RentAppTask extends AroundClosure {

    public RentAppTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The saved args must be exactly [RentApp, JoinPoint], in that order. The execute
        // parameter is ignored.
        RentApp app = (RentApp) this.state[0];
        JoinPoint joinPoint = (JoinPoint) this.state[1];
        RentApp.handleAspect(app, joinPoint);
        return null;
    }
}
