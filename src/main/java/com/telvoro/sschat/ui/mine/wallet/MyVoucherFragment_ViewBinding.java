/*
 * Binds the voucher fragment's views from an inflated root. Each constructor step looks a view up
 * by id and stores it in the fragment's field with a type check; for clickable ids it also
 * attaches a listener that forwards to the fragment's onViewClicked. The clickable views are kept
 * in this object too, so unbind can detach their listeners and drop every reference. The
 * constructor must run on the UI thread before the fragment touches its fields. unbind may run
 * only once per binding, and afterwards the fragment's view fields are null again.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.NoScrollViewPager;
import com.telvoro.sschat.R;

public class MyVoucherFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyVoucherFragment target;

  /**
   * Each of these view references exists only so unbind can remove that view's listener; nothing
   * else reads them.
   */
  private View viewRlOnlineVoucher;

  private View viewRlOfflineVoucher;

  private View viewTabNormalVoucher;

  private View viewTabOnlineVoucher;

  private View viewTabOfflineVoucher;

  /**
   * This row has no field in the fragment, so this reference is the only handle on it.
   */
  private View viewRlNormalVoucher;

  @UiThread
  public MyVoucherFragment_ViewBinding(final MyVoucherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type. A layout change therefore fails at bind time rather
    // than as a later null.
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvNormalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_normal_voucher, "field 'tvNormalVoucher'", TextView.class);
    // For views that are both fields and click targets, the plain lookup comes first so one view
    // object serves both the listener and the stored reference. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.rl_online_voucher, "field 'rlOnlineVoucher' and method 'onViewClicked'");
    target.rlOnlineVoucher = Utils.castView(view, R.id.rl_online_voucher, "field 'rlOnlineVoucher'", RelativeLayout.class);
    viewRlOnlineVoucher = view;
    // ButterKnife's debouncing listener ignores further clicks from any such listener until the
    // main thread has run the re-enable task it posts after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOnlineVoucher = Utils.findRequiredViewAsType(source, R.id.tv_online_voucher, "field 'tvOnlineVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_offline_voucher, "field 'rlOfflineVoucher' and method 'onViewClicked'");
    target.rlOfflineVoucher = Utils.castView(view, R.id.rl_offline_voucher, "field 'rlOfflineVoucher'", RelativeLayout.class);
    viewRlOfflineVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOfflineVoucher = Utils.findRequiredViewAsType(source, R.id.tv_offline_voucher, "field 'tvOfflineVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_normal_voucher, "field 'tabNormalVoucher' and method 'onViewClicked'");
    target.tabNormalVoucher = Utils.castView(view, R.id.tab_normal_voucher, "field 'tabNormalVoucher'", TextView.class);
    viewTabNormalVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_online_voucher, "field 'tabOnlineVoucher' and method 'onViewClicked'");
    target.tabOnlineVoucher = Utils.castView(view, R.id.tab_online_voucher, "field 'tabOnlineVoucher'", TextView.class);
    viewTabOnlineVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_offline_voucher, "field 'tabOfflineVoucher' and method 'onViewClicked'");
    target.tabOfflineVoucher = Utils.castView(view, R.id.tab_offline_voucher, "field 'tabOfflineVoucher'", TextView.class);
    viewTabOfflineVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound only as a field and gets no listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The normal-voucher row is looked up only for its click, so the description names the method
    // and no field.
    view = Utils.findRequiredView(source, R.id.rl_normal_voucher, "method 'onViewClicked'");
    viewRlNormalVoucher = view;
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
    MyVoucherFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to its views; any use of them in the fragment
    // after this raises a NullPointerException.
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

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment through their click handlers.
    viewRlOnlineVoucher.setOnClickListener(null);
    viewRlOnlineVoucher = null;
    viewRlOfflineVoucher.setOnClickListener(null);
    viewRlOfflineVoucher = null;
    viewTabNormalVoucher.setOnClickListener(null);
    viewTabNormalVoucher = null;
    viewTabOnlineVoucher.setOnClickListener(null);
    viewTabOnlineVoucher = null;
    viewTabOfflineVoucher.setOnClickListener(null);
    viewTabOfflineVoucher = null;
    viewRlNormalVoucher.setOnClickListener(null);
    viewRlNormalVoucher = null;
  }
}
