package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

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
        ((InputPhoneActivity) objects[0]).onClick((View) objects[1]);
        return null;
    }
}
