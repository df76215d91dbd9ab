/*
 * Finds the activity's recycler view and pay button in the given root view and assigns them to its
 * fields. The recycler id comes from the com.telvoro.sschat R class and the pay button id from
 * talkmoney's. unbind nulls both fields and may succeed only once.
 */
package com.telvoro.talkmoney.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class PayAutoFriendingActivity_ViewBinding implements Unbinder {
  private PayAutoFriendingActivity target;

  @UiThread
  public PayAutoFriendingActivity_ViewBinding(PayAutoFriendingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ais, "field 'recyclerView'", RecyclerView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAutoFriendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a second call fails at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.tvPay = null;
  }
}
