package com.telvoro.sschat.ui.discover.news;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Runs NewsDetailsFragment.handleViewClick; args hold fragment, view and join point, in that
 * order.
 */
public class NewsDetailsFragmentInvoker extends BoundCall {
    public NewsDetailsFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object call(Object[] args) {
        Object[] objArr = this.args;
        NewsDetailsFragment.handleViewClick((NewsDetailsFragment) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
