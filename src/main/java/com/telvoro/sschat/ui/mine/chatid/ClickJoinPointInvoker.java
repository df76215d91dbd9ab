package com.telvoro.sschat.ui.mine.chatid;

import android.view.View;

import unnamed.bp0;
import unnamed.ip0;

public class ClickJoinPointInvoker extends ip0 {
    public ClickJoinPointInvoker(Object[] args) {
        super(args);
    }

    // Runs the intercepted click with the activity, view and join point captured in onClick.
    @Override
    public Object for__3(Object[] args) {
        // The state holds the activity, the view and the join point, in the order onClick builds
        // them.
        Object[] state = this.do__4;
        ChatIDActivity.handleClick((ChatIDActivity) state[0], (View) state[1], (bp0) state[2]);
        return null;
    }
}
