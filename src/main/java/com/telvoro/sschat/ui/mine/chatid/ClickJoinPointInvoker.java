package com.telvoro.sschat.ui.mine.chatid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickJoinPointInvoker extends AroundClosure {
    public ClickJoinPointInvoker(Object[] args) {
        super(args);
    }

    // Runs the intercepted click with the activity, view and join point captured in onClick.
    @Override
    public Object run(Object[] args) {
        // The state holds the activity, the view and the join point, in the order onClick builds
        // them.
        Object[] state = this.state;
        ChatIDActivity.handleClick((ChatIDActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
