package com.telvoro.sschat.ui.chat;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Unpacks the bound array as activity, view, join point, then calls ChatInfoActivity.handleClick.
 */
public class ChatInfoClickInvoker extends BoundCall {

  public ChatInfoClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] closureArgs) {
    Object[] args = (Object[]) this.args;
    ChatInfoActivity.handleClick((ChatInfoActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
  }

}
