package com.telvoro.sschat.ui.chat;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

/**
 * Unpacks the bound array as activity, view, join point, then calls
 * SearchChatRecordActivity.handleClick.
 */
public class SearchChatRecordClickInvoker extends BoundCall {

  public SearchChatRecordClickInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] closureArgs) {
    Object[] args = (Object[]) this.args;
    SearchChatRecordActivity.handleClick((SearchChatRecordActivity) args[0], (View) args[1], (JoinPoint) args[2]);
    return null;
  }

}
