/*
 * Closure handed to the click aspect. run ignores its argument and passes the state captured at
 * construction to ArchivePresenter.handleArchiveClick, in the order presenter, message, join
 * point.
 */
package com.telvoro.sschat.im.widget;

import com.hyphenate.chat.EMMessage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ArchiveClickInvoker extends AroundClosure {
    public ArchiveClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ArchivePresenter.handleArchiveClick((ArchivePresenter) this.state[0], (EMMessage) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
