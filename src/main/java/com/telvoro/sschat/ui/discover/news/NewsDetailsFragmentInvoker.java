/*
 * AspectJ around-closure that, when run, calls NewsDetailsFragment.handleViewClick with the
 * fragment, clicked View and JoinPoint held in its state array; the args handed to run go unused.
 */
package com.telvoro.sschat.ui.discover.news;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NewsDetailsFragmentInvoker extends AroundClosure {
    public NewsDetailsFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        NewsDetailsFragment.handleViewClick((NewsDetailsFragment) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
