package com.telvoro.sschat.common;

import unnamed.BoundCall;
import unnamed.InterceptPoint;

/**
 * 把保存的参数交给 RentApp.handleAspect 执行的任务
 */
public class RentAppTask extends BoundCall {

    public RentAppTask(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        // The saved args must be exactly [RentApp, InterceptPoint], in that order. The execute
        // parameter is ignored.
        RentApp app = (RentApp) this.args[0];
        InterceptPoint joinPoint = (InterceptPoint) this.args[1];
        RentApp.handleAspect(app, joinPoint);
        return null;
    }
}
