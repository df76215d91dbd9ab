package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The stored array must hold the activity, the clicked view and the JoinPoint in slots 0, 1 and 2, or
 * the casts fail.
 */
public class TopicDetailClickAction extends AroundClosure {

    public TopicDetailClickAction(Object[] args) {
        super(args);
    }

    // Runs the activity's click handler with the stored target, view and join point.
    @Override
    public Object run(Object[] args) {

        // The args passed to this method are ignored; only the stored do__4 array is read.
        Object[] state = this.state;
        TopicDetailActivity.handleViewClick((TopicDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }



}
