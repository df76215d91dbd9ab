package com.telvoro.sschat.im.widget;

import com.hyphenate.chat.EMMessage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ClickInvoker extends AroundClosure {
    public ClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Unpacks state as presenter, message, join point, matching the array built in
        // InviteJoinGroupPresenter.onBubbleClick.
        InviteJoinGroupPresenter.handleInviteClick((InviteJoinGroupPresenter) this.state[0], (EMMessage) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
