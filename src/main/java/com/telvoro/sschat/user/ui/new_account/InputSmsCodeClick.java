package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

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
        ((InputSmsCodeActivity) objects[0]).onClick((View) objects[1]);
        return null;
    }
}
