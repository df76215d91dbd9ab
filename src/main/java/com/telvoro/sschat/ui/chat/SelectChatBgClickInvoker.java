package com.telvoro.sschat.ui.chat;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Unpacks the bound array as activity, view, join point, the order built in onViewClicked.
 */
public class SelectChatBgClickInvoker extends BoundCall {

  public SelectChatBgClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] closureArgs) {
    Object[] args = (Object[]) this.args;
    SelectChatBgActivity.onViewClickedBody((SelectChatBgActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
  }

}
