/*
 * Connects MineEditAlbumActivity to its layout. It looks up the required RecyclerView and back
 * image in the source view and sends debounced clicks on the back image to onViewClicked. unbind
 * clears these fields and the click listener, and a second unbind call throws.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

public class MineEditAlbumActivity_ViewBinding implements Unbinder {
  private MineEditAlbumActivity target;

  private View backImageView;

  @UiThread
  public MineEditAlbumActivity_ViewBinding(final MineEditAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is kept in backImageView so unbind can detach the listener later.
    view = Utils.findRequiredView(source, com.telvoro.sschat.R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, com.telvoro.sschat.R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEditAlbumActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.backImage = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
