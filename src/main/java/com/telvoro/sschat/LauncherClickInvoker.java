/*
 * Holds a launcher click's arguments as AspectJ closure state. run ignores its parameter array and
 * forwards the captured state to LauncherActivity.onLoginOrRegisterClick.
 */
package com.telvoro.sschat;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LauncherClickInvoker extends AroundClosure {

    public LauncherClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] args = this.state;

        // State order must match the constructor array: activity, view, join point.
        LauncherActivity.onLoginOrRegisterClick((LauncherActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
