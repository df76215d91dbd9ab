package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import unnamed.bp0;
import unnamed.ip0;

// Closure that runs the advised MineShopActivity click handler with its captured arguments.
public class MineShopInvoker extends ip0 {
   public MineShopInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object for__3(Object[] args) {
      // Ignores args; state must hold the activity, the clicked View, then a bp0.
      Object[] state = this.do__4;
      MineShopActivity.handleViewClick((MineShopActivity)state[0], (View)state[1], (bp0)state[2]);
      return null;
   }
}
