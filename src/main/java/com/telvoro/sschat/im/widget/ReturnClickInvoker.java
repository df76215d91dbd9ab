/*
 * Closure handed to the click aspect. run ignores its argument and passes the captured presenter,
 * message and join point, in that order, to VipCardPresenter.handleBubbleClick, then returns null.
 */
package com.telvoro.sschat.im.widget;

import com.hyphenate.chat.EMMessage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReturnClickInvoker extends AroundClosure {
    public ReturnClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        VipCardPresenter.handleBubbleClick((VipCardPresenter) this.state[0], (EMMessage) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
