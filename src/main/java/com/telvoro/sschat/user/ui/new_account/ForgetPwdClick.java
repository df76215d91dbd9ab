package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of ForgetPwdActivity for the single-click aspect.
public class ForgetPwdClick extends AroundClosure {
    public ForgetPwdClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // The args are ignored in favour of the constructor state; this always returns null
        // because the body is void.
        ((ForgetPwdActivity) objects[0]).onClick((View) objects[1]);
        return null;
    }
}
