/*
 * Connects CashPacketReceiveDetailActivity to its layout: each view the activity declares is found
 * in source and stored in its field, and the share, back and change views get click listeners that
 * forward to the activity's onClick. The three clickable views are kept in fields so unbind can
 * detach their listeners after clearing the activity's view fields. Ids come from three resource
 * classes, matching the ids the activity uses.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class CashPacketReceiveDetailActivity_ViewBinding implements Unbinder {
  private CashPacketReceiveDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener; viewBack and viewChange serve the same
   * purpose.
   */
  private View viewShare;

  private View viewBack;

  private View viewChange;

  @UiThread
  public CashPacketReceiveDetailActivity_ViewBinding(final CashPacketReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_share is both a bound field and a click target, so it is found once and then cast instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    // A DebouncingOnClickListener that debounces repeated taps; doClick passes the view on to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPacketDesc = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_packet_desc, "field 'tvPacketDesc'", TextView.class);
    target.llReceivePrice = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.ll_receive_price, "field 'llReceivePrice'", LinearLayout.class);
    target.tvReceivePrice = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_receive_price, "field 'tvReceivePrice'", TextView.class);
    target.tvReceiveState = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_receive_state, "field 'tvReceiveState'", TextView.class);
    // iv_back and tv_change are click targets only, since the activity has no fields for them.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_change, "method 'onClick'");
    viewChange = view;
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
    CashPacketReceiveDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvShare = null;
    target.tvPacketDesc = null;
    target.llReceivePrice = null;
    target.tvReceivePrice = null;
    target.tvReceiveState = null;

    // Removing the listeners means the views no longer reach the activity through target.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
