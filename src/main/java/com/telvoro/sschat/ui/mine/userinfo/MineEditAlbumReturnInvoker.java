package com.telvoro.sschat.ui.mine.userinfo;

import unnamed.bp0;
import unnamed.ip0;

// Closure that runs the advised MineEditAlbumActivity method with its captured arguments.
public class MineEditAlbumReturnInvoker extends ip0 {
   public MineEditAlbumReturnInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object for__3(Object[] args) {
      // Ignores args; state must hold the activity, then a bp0, or the casts throw.
      Object[] state = this.do__4;
      MineEditAlbumActivity.openPictureSelector((MineEditAlbumActivity)state[0], (bp0)state[1]);
      return null;
   }
}
