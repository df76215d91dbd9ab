/*
 * Sends taps on the greeting and auto-response views to GroupAssistantActivity.onViewClicked
 * through DebouncingOnClickListener, which drops rapid repeated clicks. unbind removes both
 * listeners.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class GroupAssistantActivity_ViewBinding implements Unbinder {
  private GroupAssistantActivity target;

  /**
   * The views are kept so unbind can detach their listeners. Those listeners capture target, so
   * leaving them set would keep the activity reachable from the views.
   */
  private View groupGreetView;

  private View autoResponseView;

  @UiThread
  public GroupAssistantActivity_ViewBinding(GroupAssistantActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.groupGreet, "method 'onViewClicked'");
    groupGreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_response, "method 'onViewClicked'");
    autoResponseView = view;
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
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    groupGreetView.setOnClickListener(null);
    groupGreetView = null;
    autoResponseView.setOnClickListener(null);
    autoResponseView = null;
  }
}
