/*
 * Closure that SendVoucherPacketActivity.onViewClicked hands to SingleClickAspect. When the advice
 * proceeds, run unpacks the activity, view and join point from state and calls handleSendClick.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendVoucherPacketClickAction extends AroundClosure {
  public SendVoucherPacketClickAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    SendVoucherPacketActivity.handleSendClick((SendVoucherPacketActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
