/*
 * Binds CashPacketDetailActivity's layout views to its fields and sends clicks on four views to
 * its single onClick method; unbind reverses this. Views that get click listeners are also stored
 * in private fields, so unbind can detach the listeners after clearing the target's fields. The
 * constructor must run on the UI thread, and unbind can be called only once.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class CashPacketDetailActivity_ViewBinding implements Unbinder {
  private CashPacketDetailActivity target;

  private View viewRlBg;

  private View viewTvShare;

  private View viewTvGoOpen;

  /**
   * The back view's id comes from the com.sobot.chat R class. The view is only a click target with
   * no activity field, so this is its only reference.
   */
  private View viewIvBack;

  @UiThread
  public CashPacketDetailActivity_ViewBinding(CashPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Each listener forwards to onClick, which branches on the clicked view's id, so rl_bg and
    // tv_go_open share one path there.
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onClick'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    viewRlBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOpenState = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tvOpenState'", TextView.class);
    target.tvHasGone = Utils.findRequiredViewAsType(source, R.id.tv_has_gone, "field 'tvHasGone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_open, "field 'tvGoOpen' and method 'onClick'");
    target.tvGoOpen = Utils.castView(view, R.id.tv_go_open, "field 'tvGoOpen'", TextView.class);
    viewTvGoOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    CashPacketDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlBg = null;
    target.tvShare = null;
    target.tvOpenState = null;
    target.tvHasGone = null;
    target.tvGoOpen = null;
    target.tvOpenTime = null;

    // Dropping the listeners stops these views from calling into the activity after unbinding.
    viewRlBg.setOnClickListener(null);
    viewRlBg = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvGoOpen.setOnClickListener(null);
    viewTvGoOpen = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
