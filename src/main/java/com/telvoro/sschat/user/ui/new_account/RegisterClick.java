/*
 * Holds the state array built in RegisterActivity.onClick and, when the single-click aspect
 * proceeds, calls handleConfirmClick with its activity, view and join point.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs the click body of RegisterActivity for the single-click aspect.
public class RegisterClick extends AroundClosure {
    public RegisterClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        RegisterActivity.handleConfirmClick((RegisterActivity) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
