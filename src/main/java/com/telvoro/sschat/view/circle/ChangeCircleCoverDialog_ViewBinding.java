/*
 * Connects ChangeCircleCoverDialog's change-cover and cancel rows to its onClick through debounced
 * listeners. unbind undoes this and may run only once.
 */
package com.telvoro.sschat.view.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ChangeCircleCoverDialog_ViewBinding implements Unbinder {
  private ChangeCircleCoverDialog target;

  private View changeCoverView;

  private View cancelView;

  @UiThread
  public ChangeCircleCoverDialog_ViewBinding(final ChangeCircleCoverDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the string names the bound method for the error.
    view = Utils.findRequiredView(source, R.id.ll_change_cover, "method 'onClick'");
    changeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both rows forward to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners releases their references to target.
    changeCoverView.setOnClickListener(null);
    changeCoverView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
