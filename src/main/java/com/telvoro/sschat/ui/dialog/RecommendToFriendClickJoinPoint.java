/*
 * Stores the dialog, clicked view and join point from RecommendToFriendDialog.onViewClicked and
 * hands them to dispatchClick when run.
 */
package com.telvoro.sschat.ui.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// RecommendToFriendDialog.onViewClicked 的切面闭包，转发到 dispatchClick
public class RecommendToFriendClickJoinPoint extends AroundClosure {
  public RecommendToFriendClickJoinPoint(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] params) {
    Object[] state = this.state;
    // The index order must match the array built in onViewClicked, and params is ignored.
    RecommendToFriendDialog.dispatchClick((RecommendToFriendDialog) state[0],(View) state[1],(JoinPoint) state[2]);
    return null;
  }
}
