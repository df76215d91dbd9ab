package com.telvoro.sschat.ui.discover.news;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs NewsDetailsActivity.handleClick; args hold activity, view and join point, in order.
 */
public class NewsDetailsClickInvoker extends BoundCall {
    public NewsDetailsClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object call(Object[] args) {
        Object[] objArr = this.args;
        NewsDetailsActivity.handleClick((NewsDetailsActivity) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
