/*
 * Bridges the SingleClickAspect around-advice back to SendGroupPacketActivity.handleClick. When
 * the aspect proceeds, run unpacks the activity, the clicked view and the join point from the
 * closure's state array.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendGroupPacketClickAction extends AroundClosure {
  public SendGroupPacketClickAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] objArr) {
    Object[] objArr2 = this.state;
    SendGroupPacketActivity.handleClick((SendGroupPacketActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
    return null;
  }
}
