/*
 * Butter Knife binding for MineDeriveActivity. Each of the three required views gets a
 * DebouncingOnClickListener that forwards to target.onViewClicked. The views are kept so that
 * unbind can detach those listeners. Taps therefore pass Butter Knife's debouncing before reaching
 * the SingleClick aspect in onViewClicked.
 */
package com.telvoro.sschat.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MineDeriveActivity_ViewBinding implements Unbinder {
  private MineDeriveActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View outputDirectorView;

  private View mySaveView;

  private View payDocView;

  @UiThread
  public MineDeriveActivity_ViewBinding(final MineDeriveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chwl_outputdirector, "method 'onViewClicked'");
    outputDirectorView = view;
    // doClick receives the tapped view, and onViewClicked uses its id to pick the target screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_mysave, "method 'onViewClicked'");
    mySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_paydoc, "method 'onViewClicked'");
    payDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. After the first, the three views no longer call back into the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    outputDirectorView.setOnClickListener(null);
    outputDirectorView = null;
    mySaveView.setOnClickListener(null);
    mySaveView = null;
    payDocView.setOnClickListener(null);
    payDocView = null;
  }
}
