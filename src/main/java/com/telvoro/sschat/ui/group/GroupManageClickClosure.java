/*
 * AspectJ around-closure that resumes an intercepted click. run ignores its args and calls
 * GroupManageActivity.dispatchClick with the activity, View and JoinPoint held in state slots 0, 1
 * and 2, then returns null.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GroupManageClickClosure extends AroundClosure {
   public GroupManageClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      GroupManageActivity.dispatchClick((GroupManageActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
