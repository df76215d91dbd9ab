/*
 * Binds ReceivedAddressActivity to its layout. The constructor finds five required views in the
 * source view, casts each to its field's type and stores it in the activity. unbind nulls the same
 * five fields and may be called only once per binding.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * @ClassName ReceivedAddressActivity_ViewBinding
 */
public class ReceivedAddressActivity_ViewBinding implements Unbinder {
  private ReceivedAddressActivity target;

  @UiThread
  public ReceivedAddressActivity_ViewBinding(ReceivedAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so layout ids and field types must stay in step.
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
    // Because target is cleared before the fields, a repeated unbind throws instead of nulling the
    // activity's views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceivedName = null;
    target.tvReceivedPhone = null;
    target.tvReceivedCity = null;
    target.tvReceivedAddress = null;
    target.btn = null;
  }
}
