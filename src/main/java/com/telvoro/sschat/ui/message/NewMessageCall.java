/*
 * Runs a stored click: run ignores its own args and passes the fragment, view and join point held
 * in state slots 0, 1 and 2 to NewMessageFragment.dispatchClick, then returns null.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NewMessageCall extends AroundClosure {

  public NewMessageCall(Object[] args) {
    super(args);
  }

  @Override public Object run(Object[] args) {
    Object[] state = this.state;
    NewMessageFragment.dispatchClick((NewMessageFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
