package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the advised SquareDynamicActivity click handler with its captured arguments.
public class SquareDynamicInvoker extends AroundClosure {
   public SquareDynamicInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Ignores args; state must hold the activity, the clicked View, then a JoinPoint, in order.
      Object[] state = this.state;
      SquareDynamicActivity.handleClick((SquareDynamicActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
