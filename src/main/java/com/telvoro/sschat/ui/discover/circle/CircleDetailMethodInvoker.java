package com.telvoro.sschat.ui.discover.circle;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class CircleDetailMethodInvoker extends BoundCall {
    public CircleDetailMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CircleDetailActivity.handleViewClick((CircleDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
