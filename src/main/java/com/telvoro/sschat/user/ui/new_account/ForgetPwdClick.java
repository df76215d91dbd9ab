package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs the click body of ForgetPwdActivity for the single-click aspect.
public class ForgetPwdClick extends BoundCall {
    public ForgetPwdClick(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objects = this.state;
        // The args are ignored in favour of the constructor state; this always returns null
        // because the body is void.
        ForgetPwdActivity.onClickBody((ForgetPwdActivity) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
