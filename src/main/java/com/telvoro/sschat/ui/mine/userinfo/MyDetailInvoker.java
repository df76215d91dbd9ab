package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import unnamed.bp0;
import unnamed.ip0;

// Closure that runs the advised MyDetailActivity click handler with its captured arguments.
public class MyDetailInvoker extends ip0 {
   public MyDetailInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object for__3(Object[] args) {
      // Ignores args; state must hold the activity, the clicked View, then a bp0.
      Object[] state = this.do__4;
      MyDetailActivity.handleViewClick((MyDetailActivity)state[0], (View)state[1], (bp0)state[2]);
      return null;
   }
}
