/*
 * Binds MyWalletActivity's six annotated fields and connects four clickable views to its onClick
 * through DebouncingOnClickListener. The constructor requires every id to exist under source with
 * the declared type. It uses one View lookup for views that are both a field and a click target.
 * unbind runs once, nulling the fields, removing the listeners and dropping the stored views; a
 * second call throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private MyWalletActivity target;

  /**
   * Clickable views are held only so unbind can clear their listeners.
   */
  private View rlMyWalletView;

  private View ivBackView;

  private View rlMyVoucherView;

  private View tvWithdrawRecordView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onClick'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    rlMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_voucher, "field 'rlMyVoucher' and method 'onClick'");
    target.rlMyVoucher = Utils.castView(view, R.id.rl_my_voucher, "field 'rlMyVoucher'", RelativeLayout.class);
    rlMyVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyVoucher = Utils.findRequiredViewAsType(source, R.id.tv_my_voucher, "field 'tvMyVoucher'", TextView.class);
    // The pager id comes from com.telvoro.sschat.R, matching the @BindView in MyWalletActivity.
    target.viewPager = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Bound for its click only, with the id taken from com.sobot.chat.R; if the layout lacks that
    // id, this lookup throws.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_withdraw_record uses this module's R and, like iv_back, has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onClick'");
    tvWithdrawRecordView = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.rlTitle = null;
    target.rlMyWallet = null;
    target.tvMyWallet = null;
    target.rlMyVoucher = null;
    target.tvMyVoucher = null;
    target.viewPager = null;

    // Each listener is removed before its stored view is dropped, so the views no longer reference
    // the target.
    rlMyWalletView.setOnClickListener(null);
    rlMyWalletView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlMyVoucherView.setOnClickListener(null);
    rlMyVoucherView = null;
    tvWithdrawRecordView.setOnClickListener(null);
    tvWithdrawRecordView = null;
  }
}
