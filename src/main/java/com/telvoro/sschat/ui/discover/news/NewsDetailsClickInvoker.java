/*
 * AspectJ around-closure that, when run, calls NewsDetailsActivity.handleClick with the activity,
 * clicked View and JoinPoint held in its state array; the args passed to run are ignored.
 */
package com.telvoro.sschat.ui.discover.news;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NewsDetailsClickInvoker extends AroundClosure {
    public NewsDetailsClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        NewsDetailsActivity.handleClick((NewsDetailsActivity) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
