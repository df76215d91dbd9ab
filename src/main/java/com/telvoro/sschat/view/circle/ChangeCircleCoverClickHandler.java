/*
 * Wraps a ChangeCircleCoverDialog click so AspectJ around advice can resume it.
 */
package com.telvoro.sschat.view.circle;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Forwards the bound arguments to the click handling of ChangeCircleCoverDialog.
public class ChangeCircleCoverClickHandler extends AroundClosure {

    public ChangeCircleCoverClickHandler(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        // The constructor's array must hold the dialog, the clicked View and the JoinPoint in that
        // order, otherwise these casts throw ClassCastException.
        ChangeCircleCoverDialog dialog = (ChangeCircleCoverDialog) state[0];
        View v = (View) state[1];
        JoinPoint t = (JoinPoint) state[2];
        ChangeCircleCoverDialog.handleClick(dialog,v,t);
        return null;
    }
}
