/*
 * Calls FriendInfoActivity.onViewClickedBody with the activity, View and JoinPoint stored, in that
 * order, in the AroundClosure state; the params argument is unused and null is returned.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FriendInfoClickListener extends AroundClosure {
  public FriendInfoClickListener(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] params) {
    Object[] sParams = this.state;
    FriendInfoActivity.onViewClickedBody((FriendInfoActivity) sParams[0], (View) sParams[1], (JoinPoint) sParams[2]);
    return null;
  }
}
