/*
 * Connects SendPrivacyPacketActivity's four annotated fields and its click handler to the inflated
 * layout. The constructor looks up each required view, assigns the fields, and attaches debouncing
 * listeners that forward clicks on the send, back and my-packet views to the activity's onClick.
 * unbind clears those fields and listeners and may be called only once.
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

import com.telvoro.talkmoney.R;

/**
 * 发送红包
 */
public class SendPrivacyPacketActivity_ViewBinding implements Unbinder {
  private SendPrivacyPacketActivity target;

  /**
   * The back and my-packet views have no field on the activity; they are held here only so unbind
   * can remove their listeners.
   */
  private View viewBack;

  private View viewMyRedPacket;

  private View viewSendRedPacket;

  @UiThread
  public SendPrivacyPacketActivity_ViewBinding(final SendPrivacyPacketActivity target, View source) {
    this.target = target;

    View view;
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    // The send view is fetched once and serves both as the tvSendRedPacket field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onClick'");
    target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_red_packet, "method 'onClick'");
    viewMyRedPacket = view;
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
    SendPrivacyPacketActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSingleVoucher = null;
    target.etRedPacketPostscript = null;
    target.tvTotalVoucher = null;
    target.tvSendRedPacket = null;

    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyRedPacket.setOnClickListener(null);
    viewMyRedPacket = null;
  }
}
