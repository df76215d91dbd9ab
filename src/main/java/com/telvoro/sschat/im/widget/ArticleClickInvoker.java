/*
 * Closure handed to the click aspect. run ignores its argument and passes the captured presenter,
 * message and join point, in that order, to ArticlePresenter.handleArticleClick.
 */
package com.telvoro.sschat.im.widget;

import com.hyphenate.chat.EMMessage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ArticleClickInvoker extends AroundClosure {
    public ArticleClickInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ArticlePresenter.handleArticleClick((ArticlePresenter) this.state[0], (EMMessage) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
