/*
 * Binder that connects AddCircleDialog's three rows to its onClick method. The constructor looks
 * up each required view in source and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this and may run only once.
 */
package com.telvoro.sschat.view.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AddCircleDialog_ViewBinding implements Unbinder {
  private AddCircleDialog target;

  /**
   * Each row view is kept so that unbind can detach its listener.
   */
  private View takePictureView;

  private View selectPhotoView;

  private View cancelView;

  @UiThread
  public AddCircleDialog_ViewBinding(final AddCircleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the bound method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ll_take_picture, "method 'onClick'");
    takePictureView = view;
    // The debouncing listener drops clicks that come too close together, before the dialog's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_photo, "method 'onClick'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the dialog.
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
