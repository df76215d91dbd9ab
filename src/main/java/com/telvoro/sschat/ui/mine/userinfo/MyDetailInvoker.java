package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the advised MyDetailActivity click handler with its captured arguments.
public class MyDetailInvoker extends AroundClosure {
   public MyDetailInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Ignores args; state must hold the activity, the clicked View, then a JoinPoint.
      Object[] state = this.state;
      MyDetailActivity.handleViewClick((MyDetailActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
