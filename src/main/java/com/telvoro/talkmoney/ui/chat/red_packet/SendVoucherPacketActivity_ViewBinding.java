/*
 * Connects SendVoucherPacketActivity's seven annotated fields to the inflated layout, and forwards
 * clicks on the send view to the activity's onClick through a debouncing listener. unbind nulls
 * those fields and removes that listener, and may run only once.
 */
package com.telvoro.talkmoney.ui.chat.red_packet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

/**
 * 发送红包
 */
public class SendVoucherPacketActivity_ViewBinding implements Unbinder {
  private SendVoucherPacketActivity target;

  private View viewSendRedPacket;

  @UiThread
  public SendVoucherPacketActivity_ViewBinding(final SendVoucherPacketActivity target, View source
) {
    this.target = target;

    View view;
    // titleBar's id resolves through the imported maplib R class, while every other id here is
    // named through the fully qualified talkmoney R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    // The send view is both the tvSendRedPacket field and the only click source. It is kept here
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onClick'");
    target.tvSendRedPacket = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class
    );
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVoucherPacketActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSingleVoucher = null;
    target.etRedPacketPostscript = null;
    target.tvTotalVoucher = null;
    target.tvSendRedPacket = null;
    target.tvRule = null;
    target.tvActualPrice = null;

    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
  }
}
