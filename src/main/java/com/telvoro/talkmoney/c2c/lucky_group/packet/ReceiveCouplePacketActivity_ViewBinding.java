/*
 * Binds ReceiveCouplePacketActivity's price view and routes taps on the back button and the packet
 * image to its onClick. It keeps both clickable views so unbind can detach their listeners.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class ReceiveCouplePacketActivity_ViewBinding implements Unbinder {
  private ReceiveCouplePacketActivity target;

  /**
   * Kept only so unbind can remove the listener it was given.
   */
  private View viewBack;

  private View viewLuckyRedPacket;

  @UiThread
  public ReceiveCouplePacketActivity_ViewBinding(final ReceiveCouplePacketActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the price view is missing from the layout.
    target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the tapped view
    // to the activity, which then tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_red_packet, "method 'onClick'");
    viewLuckyRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveCouplePacketActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPacketPrice = null;

    // Removing the listeners stops them from calling back into an activity whose bindings have
    // been cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLuckyRedPacket.setOnClickListener(null);
    viewLuckyRedPacket = null;
  }
}
