/*
 * Connects SendVoucherPacketActivity's view fields to the inflated layout and wires the send
 * button, then undoes both on unbind. The constructor looks up each id in source and fails if a
 * view is missing or of the wrong type. The send button's click goes through a debouncing listener
 * to onViewClicked. unbind clears every field and the listener, and may be called only once.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

public class SendVoucherPacketActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SendVoucherPacketActivity target;

  /**
   * Send button kept so unbind can still remove its listener after the activity fields are
   * cleared.
   */
  private View sendRedPacketView;

  @UiThread
  public SendVoucherPacketActivity_ViewBinding(final SendVoucherPacketActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    // The send button is found as a plain View first because it serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onViewClicked'");
    target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    sendRedPacketView = view;
    // The debouncing listener forwards clicks to onViewClicked, which then routes them through
    // SingleClickAspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVoucherPacketActivity target = this.target;
    // A second call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSingleVoucher = null;
    target.etRedPacketPostscript = null;
    target.tvTotalVoucher = null;
    target.tvSendRedPacket = null;
    target.tvRule = null;
    target.tvActualPrice = null;

    sendRedPacketView.setOnClickListener(null);
    sendRedPacketView = null;
  }
}
