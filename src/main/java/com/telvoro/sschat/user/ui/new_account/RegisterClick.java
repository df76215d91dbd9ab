package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

// Runs the click body of RegisterActivity for the single-click aspect.
public class RegisterClick extends BoundCall {
    public RegisterClick(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objects = this.state;
        // The indices must match the array built in RegisterActivity.onClick: activity, view, then
        // join point.
        RegisterActivity.handleConfirmClick((RegisterActivity) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
