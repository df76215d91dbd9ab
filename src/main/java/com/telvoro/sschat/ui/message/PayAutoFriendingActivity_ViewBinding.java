/*
 * Binds the RecyclerView and the pay TextView of PayAutoFriendingActivity from a source view, and
 * clears them again in unbind.
 */
package com.telvoro.sschat.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.R;

public class PayAutoFriendingActivity_ViewBinding implements Unbinder {
  private PayAutoFriendingActivity target;

  @UiThread
  public PayAutoFriendingActivity_ViewBinding(PayAutoFriendingActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a wrong view type fails at bind time rather than
    // later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAutoFriendingActivity target = this.target;
    // A second unbind is rejected, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPay = null;
  }
}
