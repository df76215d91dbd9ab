/*
 * Binds the views of the cash packet detail layout into a CashPacketDetailActivity and sends
 * clicks on four of them to its onViewClicked. The constructor finds each required id under
 * source, casts it where it becomes a field, and for rl_bg, tv_share, tv_go_open and iv_back keeps
 * the view and attaches a debouncing listener. unbind nulls the activity's fields, detaches those
 * listeners and can run only once.
 */
package com.telvoro.sschat.c2c.lucky_group.packet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class CashPacketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  private CashPacketDetailActivity target;

  private View rlBgView;

  private View tvShareView;

  private View tvGoOpenView;

  private View ivBackView;

  @UiThread
  public CashPacketDetailActivity_ViewBinding(final CashPacketDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // rlTitle is bound as a field only; the activity uses it for status bar padding, not clicks.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onViewClicked'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    rlBgView = view;
    // Repeated taps in quick succession are collapsed into one onViewClicked call, on top of the
    // SingleClick check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOpenState, tvHasGone and tvOpenTime receive text and visibility changes only, so they get
    // no listener.
    target.tvOpenState = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tvOpenState'", TextView.class);
    target.tvHasGone = Utils.findRequiredViewAsType(source, R.id.tv_has_gone, "field 'tvHasGone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_open, "field 'tvGoOpen' and method 'onViewClicked'");
    target.tvGoOpen = Utils.castView(view, R.id.tv_go_open, "field 'tvGoOpen'", TextView.class);
    tvGoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    // iv_back is not a field on the activity; ivBackView is its only reference, kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    CashPacketDetailActivity target = this.target;
    // A second unbind throws here because this.target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlBg = null;
    target.tvShare = null;
    target.tvOpenState = null;
    target.tvHasGone = null;
    target.tvGoOpen = null;
    target.tvOpenTime = null;

    // Each kept click view loses its listener before the reference is dropped, so none can call
    // back into the finished activity.
    rlBgView.setOnClickListener(null);
    rlBgView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvGoOpenView.setOnClickListener(null);
    tvGoOpenView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
