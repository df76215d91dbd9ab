/*
 * Attaches MainMoreDialog.onViewClicked to the three menu ids in the given view and detaches it on
 * unbind. Every id must exist in source or the constructor fails, and unbind may run only once.
 */
package com.telvoro.sschat.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MainMoreDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private MainMoreDialog target;

  private View addFriendView;

  private View createGroupView;

  private View scanView;

  @UiThread
  public MainMoreDialog_ViewBinding(final MainMoreDialog dialog, View source) {
    target = dialog;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "method 'onViewClicked'");
    addFriendView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps; each of the three listeners
    // passes the tapped view on so dispatchClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_group, "method 'onViewClicked'");
    createGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their references to the dialog.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    createGroupView.setOnClickListener(null);
    createGroupView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
