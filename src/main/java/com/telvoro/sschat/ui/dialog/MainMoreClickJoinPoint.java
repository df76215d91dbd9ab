/*
 * Stores the dialog, clicked view and join point from MainMoreDialog.onViewClicked and hands them
 * to dispatchClick when run.
 */
package com.telvoro.sschat.ui.dialog;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// MainMoreDialog.onViewClicked 的切面闭包，转发到 dispatchClick
public class MainMoreClickJoinPoint extends AroundClosure {
  public MainMoreClickJoinPoint(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] params) {
    Object[] state = this.state;
    // The index order must match the array built in onViewClicked, and params is ignored.
    MainMoreDialog.dispatchClick((MainMoreDialog) state[0],(View) state[1],(JoinPoint) state[2]);
    return null;
  }
}
