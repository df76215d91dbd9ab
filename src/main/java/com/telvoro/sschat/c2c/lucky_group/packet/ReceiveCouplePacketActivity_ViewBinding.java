/*
 * Butter Knife binding for ReceiveCouplePacketActivity. It binds the amount text view and attaches
 * DebouncingOnClickListener instances to the back and packet views, which forward to
 * onViewClicked. The two views are kept in fields only so unbind can remove their listeners and
 * drop the references along with the activity's field.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class ReceiveCouplePacketActivity_ViewBinding implements Unbinder {
  private ReceiveCouplePacketActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View viewBack;

  private View viewLuckyRedPacket;

  @UiThread
  public ReceiveCouplePacketActivity_ViewBinding(final ReceiveCouplePacketActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
    // findRequiredView throws, naming onViewClicked, if the layout lacks this id.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Butter Knife's debouncing listener ignores further clicks for a short time after one is
    // handled, and the activity adds @SingleClick on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lucky_red_packet, "method 'onViewClicked'");
    viewLuckyRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveCouplePacketActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPacketPrice = null;

    // Detaching the listener stops a later click from calling into a finished activity through the
    // captured target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLuckyRedPacket.setOnClickListener(null);
    viewLuckyRedPacket = null;
  }
}
