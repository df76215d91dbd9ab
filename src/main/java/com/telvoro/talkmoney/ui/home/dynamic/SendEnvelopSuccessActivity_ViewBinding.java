/*
 * Wires SendEnvelopSuccessActivity's back-home button to its onClick through a debouncing listener
 * and removes that listener in unbind; it sets no view fields on the activity.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SendEnvelopSuccessActivity_ViewBinding implements Unbinder {
  private SendEnvelopSuccessActivity target;

  private View backHomeView;

  @UiThread
  public SendEnvelopSuccessActivity_ViewBinding(SendEnvelopSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onClick'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops later taps on the button from reaching the activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
