package com.telvoro.sschat.ui.group;

import android.view.View;

import unnamed.BoundCall;
import unnamed.JoinPoint;

public class GroupInfoClickClosure extends BoundCall {
   public GroupInfoClickClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object invoke(Object[] args) {
      Object[] state = this.arguments;
      // state is read as activity, clicked view and JoinPoint, in that order. args is ignored.
      GroupInfoActivity.handleClick((GroupInfoActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
