/*
 * AspectJ around-closure: when the click aspect proceeds, it calls ChatInfoActivity.handleClick
 * with the activity, view and join point it stored.
 */
package com.telvoro.sschat.ui.chat;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChatInfoClickInvoker extends AroundClosure {

  public ChatInfoClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] closureArgs) {
    // state is the array given to the constructor, so its order must be activity, view, join point
    // or the casts fail.
    Object[] args = (Object[]) this.state;
    ChatInfoActivity.handleClick((ChatInfoActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
  }

}
