package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Runs the click body of InputPhoneActivity for the single-click aspect.
public class InputPhoneClick extends AroundClosure {
    public InputPhoneClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // The state is cast by position (activity, view, join point); the click body's result is
        // void, so this returns null.
        InputPhoneActivity.onClickBody((InputPhoneActivity) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
