/*
 * Connects SendGroupPacketActivity to its inflated layout and later releases it. The constructor
 * writes each required view into the activity's fields and routes every clickable view to
 * onViewClicked through a debouncing listener. It also keeps its own reference to each clickable
 * view. unbind then nulls the activity fields and detaches those listeners, and it can succeed
 * only once per binding.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SendGroupPacketActivity_ViewBinding implements Unbinder {
  private SendGroupPacketActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after the activity fields are nulled. iv_back and tv_my_red_packet are held only
   * here.
   */
  private View viewSendRedPacket;

  private View viewChangeRedPacketType;

  private View viewRedPacketDeadline;

  private View viewBack;

  private View viewMyRedPacket;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when the layout lacks the id. The
   * quoted description names the field or method in that error. castView and
   * findRequiredViewAsType also throw when the view is not of the given class.
   */
  @UiThread
  public SendGroupPacketActivity_ViewBinding(final SendGroupPacketActivity target,
      View source) {
    this.target = target;

    View view;
    target.svGroupRedPacket = Utils.findRequiredViewAsType(source, R.id.sv_group_red_packet, "field 'svGroupRedPacket'", ScrollView.class);
    target.etRedPacketNum = Utils.findRequiredViewAsType(source, R.id.et_red_packet_num, "field 'etRedPacketNum'", EditText.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_red_packet_type, "field 'tvChangeRedPacketType' and method 'onViewClicked'");
    target.tvChangeRedPacketType = Utils.castView(view, R.id.tv_change_red_packet_type, "field 'tvChangeRedPacketType'", TextView.class);
    viewChangeRedPacketType = view;
    // The debouncing listener drops a click that follows another too closely. This works alongside
    // the @SingleClick annotation on onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotalVoucher = Utils.findRequiredViewAsType(source, R.id.ll_total_voucher, "field 'llTotalVoucher'", LinearLayout.class);
    target.etTotalVoucher = Utils.findRequiredViewAsType(source, R.id.et_total_voucher, "field 'etTotalVoucher'", EditText.class);
    target.llSingleVoucher = Utils.findRequiredViewAsType(source, R.id.ll_single_voucher, "field 'llSingleVoucher'", LinearLayout.class);
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_red_packet_deadline, "field 'llRedPacketDeadline' and method 'onViewClicked'");
    target.llRedPacketDeadline = Utils.castView(view, R.id.ll_red_packet_deadline, "field 'llRedPacketDeadline'", LinearLayout.class);
    viewRedPacketDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedPacketDeadline = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_deadline, "field 'tvRedPacketDeadline'", TextView.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvRedPacketRule = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_rule, "field 'tvRedPacketRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onViewClicked'");
    target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no activity field; only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The link to the sent-packets list is wired the same way and also has no activity field.
    view = Utils.findRequiredView(source, R.id.tv_my_red_packet, "method 'onViewClicked'");
    viewMyRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupPacketActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svGroupRedPacket = null;
    target.etRedPacketNum = null;
    target.tvRedPacketDesc = null;
    target.tvChangeRedPacketType = null;
    target.llTotalVoucher = null;
    target.etTotalVoucher = null;
    target.llSingleVoucher = null;
    target.etSingleVoucher = null;
    target.llRedPacketDeadline = null;
    target.tvRedPacketDeadline = null;
    target.etRedPacketPostscript = null;
    target.tvTotalVoucher = null;
    target.tvRedPacketRule = null;
    target.tvSendRedPacket = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    viewChangeRedPacketType.setOnClickListener(null);
    viewChangeRedPacketType = null;
    viewRedPacketDeadline.setOnClickListener(null);
    viewRedPacketDeadline = null;
    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyRedPacket.setOnClickListener(null);
    viewMyRedPacket = null;
  }
}
