/*
 * AspectJ around-closure: when the SingleClick aspect proceeds, it calls
 * SelectChatBgActivity.onViewClickedBody with its stored arguments.
 */
package com.telvoro.sschat.ui.chat;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class SelectChatBgClickInvoker extends AroundClosure {

  public SelectChatBgClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] closureArgs) {
    // state is the array built in onViewClicked, in the order activity, view, join point.
    Object[] args = (Object[]) this.state;
    SelectChatBgActivity.onViewClickedBody((SelectChatBgActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
  }

}
