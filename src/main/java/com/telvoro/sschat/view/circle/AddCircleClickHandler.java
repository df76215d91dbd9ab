/*
 * Wraps an AddCircleDialog click so AspectJ around advice can resume it.
 */
package com.telvoro.sschat.view.circle;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Forwards the bound arguments to the click handling of AddCircleDialog.
public class AddCircleClickHandler extends AroundClosure {

    public AddCircleClickHandler(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args parameter and reads state, which must hold the dialog, the View and
        // the JoinPoint in that order, or a cast fails.
        Object[] obj = state;
        AddCircleDialog.handleClick((AddCircleDialog) obj[0],(View) obj[1],(JoinPoint) obj[2]);
        return null;
    }
}
