package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;

import unnamed.JoinPoint;
import unnamed.BoundCall;

/**
 * Runs SendGroupPacketActivity.handleClick once the click aspect lets the call proceed.
 */
public class SendGroupPacketClickAction extends BoundCall {
  public SendGroupPacketClickAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.args;
    // args must be ordered activity, view, join point; any other order fails with
    // ClassCastException.
    SendGroupPacketActivity.handleClick((SendGroupPacketActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
