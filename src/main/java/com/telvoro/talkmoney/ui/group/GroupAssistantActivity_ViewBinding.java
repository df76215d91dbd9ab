/*
 * Connects GroupAssistantActivity's groupGreet and auto_response views to its onViewClicked
 * method. Each view is kept in a field so unbind can remove its click listener; unbind also drops
 * the activity reference and throws IllegalStateException if bindings were already cleared.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupAssistantActivity_ViewBinding implements Unbinder {
  private GroupAssistantActivity target;

  private View groupGreetView;

  private View autoResponseView;

  @UiThread
  public GroupAssistantActivity_ViewBinding(final GroupAssistantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and its message names the
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.groupGreet, "method 'onViewClicked'");
    groupGreetView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled.
    // This comes on top of the ClickUtils check.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the final target parameter.
    groupGreetView.setOnClickListener(null);
    groupGreetView = null;
    autoResponseView.setOnClickListener(null);
    autoResponseView = null;
  }
}
