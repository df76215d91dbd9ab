/*
 * Wires SendGroupPacketActivity's views in the ButterKnife pattern. The constructor looks up each
 * view by id in source and assigns it to the activity's package-visible fields. It also attaches a
 * DebouncingOnClickListener that forwards to onClick on each of the five clickable ids. Those
 * clickable views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind works once: it nulls the activity's view fields and this object's references, and
 * a second call throws.
 */
package com.telvoro.talkmoney.ui.chat.red_packet;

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

import com.telvoro.talkmoney.R;

public class SendGroupPacketActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeat call is detected.
   */
  private SendGroupPacketActivity target;

  /**
   * These five references exist only so that unbind can remove the click listeners installed here.
   */
  private View viewChangeRedPacketType;

  private View viewRedPacketDeadline;

  private View viewSendRedPacket;

  private View viewBack;

  private View viewMyRedPacket;

  @UiThread
  public SendGroupPacketActivity_ViewBinding(final SendGroupPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type; the quoted text names the field in that error.
    target.svGroupRedPacket = Utils.findRequiredViewAsType(source, R.id.sv_group_red_packet, "field 'svGroupRedPacket'", ScrollView.class);
    target.etRedPacketNum = Utils.findRequiredViewAsType(source, R.id.et_red_packet_num, "field 'etRedPacketNum'", EditText.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    // A view that is both a field and a click target is fetched once with findRequiredView, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_change_red_packet_type, "field 'tvChangeRedPacketType' and method 'onClick'");
    target.tvChangeRedPacketType = Utils.castView(view, R.id.tv_change_red_packet_type, "field 'tvChangeRedPacketType'", TextView.class);
    viewChangeRedPacketType = view;
    // The debouncing listener ignores further clicks until the next frame. This sits on top of the
    // ClickUtils check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTotalVoucher = Utils.findRequiredViewAsType(source, R.id.ll_total_voucher, "field 'llTotalVoucher'", LinearLayout.class);
    target.etTotalVoucher = Utils.findRequiredViewAsType(source, R.id.et_total_voucher, "field 'etTotalVoucher'", EditText.class);
    target.llSingleVoucher = Utils.findRequiredViewAsType(source, R.id.ll_single_voucher, "field 'llSingleVoucher'", LinearLayout.class);
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_red_packet_deadline, "field 'llRedPacketDeadline' and method 'onClick'");
    target.llRedPacketDeadline = Utils.castView(view, R.id.ll_red_packet_deadline, "field 'llRedPacketDeadline'", LinearLayout.class);
    viewRedPacketDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRedPacketDeadline = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_deadline, "field 'tvRedPacketDeadline'", TextView.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvRedPacketRule = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_rule, "field 'tvRedPacketRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onClick'");
    target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and my-red-packet views have no field on the activity, only a click listener.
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
    SendGroupPacketActivity target = this.target;
    // Stops a second unbind; target is nulled on the next line.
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

    // Removing the listeners drops the anonymous objects that capture the activity, so these views
    // no longer reach it.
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
