/*
 * Attaches click handling to MineDeriveActivity's three menu entries and removes it on unbind. The
 * constructor finds each required view, keeps it in a field, and sets a DebouncingOnClickListener.
 * That listener's doClick forwards the tapped view to target.onViewClicked, which switches on the
 * view id. unbind clears the target first, so a second call throws IllegalStateException, then
 * detaches each listener and drops the view reference.
 */
package com.telvoro.talkmoney.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineDeriveActivity_ViewBinding implements Unbinder {
  private MineDeriveActivity target;

  /**
   * Kept only so unbind can remove the listeners from these exact views.
   */
  private View outputDirectorView;
  private View mySaveView;
  private View payDocView;

  @UiThread
  public MineDeriveActivity_ViewBinding(MineDeriveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method in the error Utils.findRequiredView raises
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.chwl_outputdirector, "method 'onViewClicked'");
    outputDirectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_mysave, "method 'onViewClicked'");
    mySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_paydoc, "method 'onViewClicked'");
    payDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    outputDirectorView.setOnClickListener(null);
    outputDirectorView = null;
    mySaveView.setOnClickListener(null);
    mySaveView = null;
    payDocView.setOnClickListener(null);
    payDocView = null;
  }
}
