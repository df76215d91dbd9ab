/*
 * Binds SendSuccessActivity's message and hint labels by id and sends back-home clicks to its
 * onClick through a debouncing listener; unbind clears both fields and the listener.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SendSuccessActivity_ViewBinding implements Unbinder {
  private SendSuccessActivity target;

  private View backHomeView;

  @UiThread
  public SendSuccessActivity_ViewBinding(SendSuccessActivity target, View source) {
    this.target = target;

    // If either id is missing from the layout or is not a TextView, the constructor throws.
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.tvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'tvSuccessHint'", TextView.class);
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
    // The local copy lets the activity's fields be cleared after this.target is nulled; a second
    // unbind throws at the check below.
    SendSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.tvSuccessHint = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
