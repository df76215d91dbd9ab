package com.telvoro.sschat.ui.mine.userinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the advised MineEditAlbumActivity method with its captured arguments.
public class MineEditAlbumReturnInvoker extends AroundClosure {
   public MineEditAlbumReturnInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Ignores args; state must hold the activity, then a JoinPoint, or the casts throw.
      Object[] state = this.state;
      MineEditAlbumActivity.openPictureSelector((MineEditAlbumActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
