/*
 * Butter Knife binding for SelectChatBgActivity. The constructor finds the two image views and
 * wires both rows to onViewClicked through DebouncingOnClickListener; unbind clears the fields and
 * detaches both listeners, and may run only once.
 */
package com.telvoro.sschat.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SelectChatBgActivity_ViewBinding implements Unbinder {
  private SelectChatBgActivity target;

  private View rlDefaultView;

  private View rlFromAlbumView;

  @UiThread
  public SelectChatBgActivity_ViewBinding(final SelectChatBgActivity target, View source) {
    // Kept so unbind can null the activity's fields afterwards.
    this.target = target;

    View view;
    // Both lookups fail if the layout lacks the id or the view has another type, so
    // activity_select_chat_bg must contain both image views.
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.ivFromAlbum = Utils.findRequiredViewAsType(source, R.id.iv_from_album, "field 'ivFromAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_default, "method 'onViewClicked'");
    // Each clicked row is kept so unbind can remove its listener.
    rlDefaultView = view;
    // Both rows call the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_from_album, "method 'onViewClicked'");
    rlFromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChatBgActivity target = this.target;
    // target is null after the first unbind, so a second call throws rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.ivFromAlbum = null;

    rlDefaultView.setOnClickListener(null);
    rlDefaultView = null;
    rlFromAlbumView.setOnClickListener(null);
    rlFromAlbumView = null;
  }
}
