/*
 * AspectJ around-closure: when the click aspect proceeds, it forwards the stored activity, view
 * and join point to SearchChatRecordActivity.handleClick.
 */
package com.telvoro.sschat.ui.chat;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class SearchChatRecordClickInvoker extends AroundClosure {

  public SearchChatRecordClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] closureArgs) {
    // state holds the constructor's array; its order must be activity, view, join point to match
    // the casts.
    Object[] args = (Object[]) this.state;
    SearchChatRecordActivity.handleClick((SearchChatRecordActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
  }

}
