package com.telvoro.sschat.ui.home.learn;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven click handler with the captured activity, view and join point.
public class PublishMediaClickAction extends AroundClosure {
    public PublishMediaClickAction(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads do__4 slots 0, 1 and 2 in that order. A different order fails the
     * casts.
     */
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        PublishMediaActivity.handleViewClick((PublishMediaActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
