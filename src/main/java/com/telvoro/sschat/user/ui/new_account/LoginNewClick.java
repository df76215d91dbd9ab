package com.telvoro.sschat.user.ui.new_account;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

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
        LoginNewActivity.handleViewClick((LoginNewActivity) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
