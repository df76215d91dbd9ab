/*
 * Binds MyWalletFragment's balance text and refresh list from an inflated view tree. Taps on the
 * withdraw and recharge views both go to the fragment's single onViewClicked handler, which
 * receives the tapped view to tell them apart. Both clicked views are kept in fields so that
 * unbind can detach their listeners. unbind works only once, after which the fragment's bound
 * fields are null.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  private View withdrawalsView;

  private View rechargeView;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    target.tvMyWalletAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_all_money, "field 'tvMyWalletAllMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    // Both buttons share one handler. Changing either id means updating onViewClicked's checks in
    // the fragment too.
    view = Utils.findRequiredView(source, R.id.tv_withdrawals, "method 'onViewClicked'");
    withdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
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
    MyWalletFragment target = this.target;
    // A second unbind, or one after a failed bind, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyWalletAllMoney = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the fragment is
    // no longer referenced through its views.
    withdrawalsView.setOnClickListener(null);
    withdrawalsView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
