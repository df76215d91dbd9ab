package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of LoginNewActivity for the single-click aspect.
public class LoginNewClick extends AroundClosure {
    public LoginNewClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // The casts follow the packing order activity, view, join point; any other order throws
        // ClassCastException.
        ((LoginNewActivity) objects[0]).onClick((View) objects[1]);
        return null;
    }
}
