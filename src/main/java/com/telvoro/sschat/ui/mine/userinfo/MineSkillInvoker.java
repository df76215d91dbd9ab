package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the advised MineSkillActivity click handler with its captured arguments.
public class MineSkillInvoker extends AroundClosure {
   public MineSkillInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Ignores args; state must hold the activity, the clicked View, then a JoinPoint.
      Object[] state = this.state;
      MineSkillActivity.handleViewClick((MineSkillActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
