package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs the click body of InputSmsCodeActivity for the single-click aspect.
public class InputSmsCodeClick extends AroundClosure {
    public InputSmsCodeClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // The args parameter is ignored. The state must hold the activity, view and join point in
        // that order.
        InputSmsCodeActivity.handleViewClick((InputSmsCodeActivity) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
