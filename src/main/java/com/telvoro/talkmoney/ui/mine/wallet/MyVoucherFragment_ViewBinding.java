/*
 * Binds MyVoucherFragment's annotated fields to views under a source root and routes clicks from
 * six views to its onClick. The constructor looks up each id as required, so a missing view or a
 * wrong type throws at bind time. Each clickable view is stored in a private field, and its click
 * is wrapped in a DebouncingOnClickListener. unbind runs once: it nulls the target's fields,
 * detaches every listener and drops the stored views, and a second call throws
 * IllegalStateException.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.NoScrollViewPager;
import com.telvoro.talkmoney.R;

public class MyVoucherFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a repeat call.
   */
  private MyVoucherFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the fragment's
   * own fields are nulled.
   */
  private View rlOnlineVoucherView;

  private View rlOfflineVoucherView;

  private View tabNormalVoucherView;

  private View tabOnlineVoucherView;

  private View tabOfflineVoucherView;

  private View rlNormalVoucherView;

  /**
   * Must run on the UI thread with source already inflated from the fragment's layout, since every
   * lookup is required.
   */
  @UiThread
  public MyVoucherFragment_ViewBinding(final MyVoucherFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvNormalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_normal_voucher, "field 'tvNormalVoucher'", TextView.class);
    // Views that are both a field and a click target are found once as View and then cast, so the
    // same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_online_voucher, "field 'rlOnlineVoucher' and method 'onClick'");
    target.rlOnlineVoucher = Utils.castView(view, R.id.rl_online_voucher, "field 'rlOnlineVoucher'", RelativeLayout.class);
    rlOnlineVoucherView = view;
    // ButterKnife's debouncing listener wraps the call, and onClick still applies its own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOnlineVoucher = Utils.findRequiredViewAsType(source, R.id.tv_online_voucher, "field 'tvOnlineVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_offline_voucher, "field 'rlOfflineVoucher' and method 'onClick'");
    target.rlOfflineVoucher = Utils.castView(view, R.id.rl_offline_voucher, "field 'rlOfflineVoucher'", RelativeLayout.class);
    rlOfflineVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOfflineVoucher = Utils.findRequiredViewAsType(source, R.id.tv_offline_voucher, "field 'tvOfflineVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_normal_voucher, "field 'tabNormalVoucher' and method 'onClick'");
    target.tabNormalVoucher = Utils.castView(view, R.id.tab_normal_voucher, "field 'tabNormalVoucher'", TextView.class);
    tabNormalVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_online_voucher, "field 'tabOnlineVoucher' and method 'onClick'");
    target.tabOnlineVoucher = Utils.castView(view, R.id.tab_online_voucher, "field 'tabOnlineVoucher'", TextView.class);
    tabOnlineVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_offline_voucher, "field 'tabOfflineVoucher' and method 'onClick'");
    target.tabOfflineVoucher = Utils.castView(view, R.id.tab_offline_voucher, "field 'tabOfflineVoucher'", TextView.class);
    tabOfflineVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Resolved through com.telvoro.sschat.R to match the id in @BindView.
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // rl_normal_voucher is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_normal_voucher, "method 'onClick'");
    rlNormalVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherFragment target = this.target;
    // target is null after the first unbind, so a second call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to this view tree.
    target.tvTotalVoucher = null;
    target.tvNormalVoucher = null;
    target.rlOnlineVoucher = null;
    target.tvOnlineVoucher = null;
    target.rlOfflineVoucher = null;
    target.tvOfflineVoucher = null;
    target.tabNormalVoucher = null;
    target.tabOnlineVoucher = null;
    target.tabOfflineVoucher = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    rlOnlineVoucherView.setOnClickListener(null);
    rlOnlineVoucherView = null;
    rlOfflineVoucherView.setOnClickListener(null);
    rlOfflineVoucherView = null;
    tabNormalVoucherView.setOnClickListener(null);
    tabNormalVoucherView = null;
    tabOnlineVoucherView.setOnClickListener(null);
    tabOnlineVoucherView = null;
    tabOfflineVoucherView.setOnClickListener(null);
    tabOfflineVoucherView = null;
    rlNormalVoucherView.setOnClickListener(null);
    rlNormalVoucherView = null;
  }
}
