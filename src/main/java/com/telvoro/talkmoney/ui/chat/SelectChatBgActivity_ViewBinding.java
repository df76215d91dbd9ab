/*
 * Wires the chat background screen's two image views and two clickable rows into the activity,
 * sending clicks from both rows to the activity's one onClick method. The rows are kept in fields
 * so that unbind can detach their listeners before dropping them.
 */
package com.telvoro.talkmoney.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * Binds the views and click listeners of SelectChatBgActivity.
 */
public class SelectChatBgActivity_ViewBinding implements Unbinder {
  private SelectChatBgActivity target;

  /**
   * Held only so unbind can clear this row's listener, because the activity keeps no field for the
   * row.
   */
  private View rlDefault;

  private View rlFromAlbum;

  @UiThread
  public SelectChatBgActivity_ViewBinding(final SelectChatBgActivity target, View source) {
    this.target = target;

    View view;
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.ivFromAlbum = Utils.findRequiredViewAsType(source, R.id.iv_from_album, "field 'ivFromAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_default, "method 'onClick'");
    rlDefault = view;
    // Both rows call the same target.onClick, so that method has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_from_album, "method 'onClick'");
    rlFromAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChatBgActivity target = this.target;
    // The target is nulled straight after this check, so a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.ivFromAlbum = null;

    rlDefault.setOnClickListener(null);
    rlDefault = null;
    rlFromAlbum.setOnClickListener(null);
    rlFromAlbum = null;
  }
}
