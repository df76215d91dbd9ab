/*
 * Binds the wallet activity's views from its root. The title bar, both header rows with their
 * labels, and the pager become fields. The two header rows plus the back and withdraw-record views
 * get debouncing listeners that call onViewClicked. unbind clears those fields, removes the four
 * listeners, and may run only once.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a second unbind then throws
   * IllegalStateException.
   */
  private MyWalletActivity target;

  private View viewRlMyWallet;

  private View viewRlMyVoucher;

  private View viewIvBack;

  private View viewTvWithdrawRecord;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is bound only as a field, which initData uses for status-bar padding; it gets
    // no listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Each header row is both a field and a click target, so one lookup serves the field, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    viewRlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_voucher, "field 'rlMyVoucher' and method 'onViewClicked'");
    target.rlMyVoucher = Utils.castView(view, R.id.rl_my_voucher, "field 'rlMyVoucher'", RelativeLayout.class);
    viewRlMyVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyVoucher = Utils.findRequiredViewAsType(source, R.id.tv_my_voucher, "field 'tvMyVoucher'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back and withdraw-record views are click targets only. The activity has no fields for
    // them, and these references exist solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onViewClicked'");
    viewTvWithdrawRecord = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlMyWallet = null;
    target.tvMyWallet = null;
    target.rlMyVoucher = null;
    target.tvMyVoucher = null;
    target.viewPager = null;

    // Each listener is detached before its reference is dropped, so the header and toolbar views
    // stop forwarding clicks to the cleared activity.
    viewRlMyWallet.setOnClickListener(null);
    viewRlMyWallet = null;
    viewRlMyVoucher.setOnClickListener(null);
    viewRlMyVoucher = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWithdrawRecord.setOnClickListener(null);
    viewTvWithdrawRecord = null;
  }
}
