/*
 * Binds ReceivedAddressActivity's five views: the constructor looks up each id in source and
 * assigns it to the activity's package-visible field, and unbind sets those fields back to null.
 * The text given with each lookup names the field in the error when a view is missing. unbind can
 * run only once, since it clears target before the second call's check.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ReceivedAddressActivity_ViewBinding implements Unbinder {
  private ReceivedAddressActivity target;

  @UiThread
  public ReceivedAddressActivity_ViewBinding(ReceivedAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not the given
    // class, so a layout change that drops a view fails here.
    target.tvReceivedName = Utils.findRequiredViewAsType(source, R.id.tv_received_name, "field 'tvReceivedName'", EditText.class);
    target.tvReceivedPhone = Utils.findRequiredViewAsType(source, R.id.tv_received_phone, "field 'tvReceivedPhone'", EditText.class);
    target.tvReceivedCity = Utils.findRequiredViewAsType(source, R.id.tv_received_city, "field 'tvReceivedCity'", TextView.class);
    target.tvReceivedAddress = Utils.findRequiredViewAsType(source, R.id.tv_received_address, "field 'tvReceivedAddress'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.tv_received_address_sure, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the check above and throw
    // IllegalStateException.
    this.target = null;

    target.tvReceivedName = null;
    target.tvReceivedPhone = null;
    target.tvReceivedCity = null;
    target.tvReceivedAddress = null;
    target.btn = null;
  }
}
