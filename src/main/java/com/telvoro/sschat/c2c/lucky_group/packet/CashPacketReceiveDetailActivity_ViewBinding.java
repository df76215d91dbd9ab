/*
 * Connects CashPacketReceiveDetailActivity to its layout. The constructor assigns the annotated
 * view fields and attaches a DebouncingOnClickListener to tv_share, iv_back and tv_change, each
 * forwarding to onViewClicked. It keeps those three views in its own fields. unbind nulls the
 * activity's fields and detaches and releases the listeners.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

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
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View backView;

  private View shareView;

  private View changeView;

  @UiThread
  public CashPacketReceiveDetailActivity_ViewBinding(final CashPacketReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_share serves both as a bound field and as a click source, so it is looked up once, cast
    // for the field and also stored in shareView.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_packet_desc, "field 'tvPacketDesc'", TextView.class);
    target.llReceivePrice = Utils.findRequiredViewAsType(source, R.id.ll_receive_price, "field 'llReceivePrice'", LinearLayout.class);
    target.tvReceivePrice = Utils.findRequiredViewAsType(source, R.id.tv_receive_price, "field 'tvReceivePrice'", TextView.class);
    target.tvReceiveState = Utils.findRequiredViewAsType(source, R.id.tv_receive_state, "field 'tvReceiveState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    changeView = view;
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
    CashPacketReceiveDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvShare = null;
    target.tvPacketDesc = null;
    target.llReceivePrice = null;
    target.tvReceivePrice = null;
    target.tvReceiveState = null;

    // Setting the listeners to null stops the detached views from calling back into the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
