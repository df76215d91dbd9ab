/*
 * Binds RechargeActivity's title, balance, channel icons and rows, amount input and confirm button
 * from an inflated view tree. Taps on confirm are routed to recharge(). The channel rows are only
 * bound here; their listeners are set by the activity itself. The confirm view is kept so unbind
 * can remove its listener, and unbind clears every bound field and can run only once.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View rechargeSureView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvFourTitle = Utils.findRequiredViewAsType(source, R.id.tv_four_title, "field 'tvFourTitle'", TextView.class);
    target.tvFourTitleExtra = Utils.findRequiredViewAsType(source, R.id.tv_four_title_extra, "field 'tvFourTitleExtra'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.id_balance_tv, "field 'tvBalance'", TextView.class);
    target.ivZhifu = Utils.findRequiredViewAsType(source, R.id.iv_zhifu, "field 'ivZhifu'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance_pay, "field 'llBalance'", LinearLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'titleLl'", LinearLayout.class);
    target.inputMsg = Utils.findRequiredViewAsType(source, R.id.inputMsg, "field 'inputMsg'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.inputLl = Utils.findRequiredViewAsType(source, R.id.inputLl, "field 'inputLl'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the description names both in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_recharge_sure, "field 'tvRechargeSure' and method 'recharge'");
    // Cast separately so that a view of the wrong type fails with a message naming tvRechargeSure.
    target.tvRechargeSure = Utils.castView(view, R.id.tv_recharge_sure, "field 'tvRechargeSure'", TextView.class);
    rechargeSureView = view;
    // The debouncing listener only calls recharge(). That method applies its own ClickUtils check
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against a double unbind; the target is cleared before the fields so a repeat call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFourTitle = null;
    target.tvFourTitleExtra = null;
    target.tvBalance = null;
    target.ivZhifu = null;
    target.ivWechat = null;
    target.ivBank = null;
    target.ivBalance = null;
    target.llAlipay = null;
    target.llWechatPay = null;
    target.llBalance = null;
    target.titleLl = null;
    target.inputMsg = null;
    target.etMoney = null;
    target.inputLl = null;
    target.tvRechargeSure = null;
    target.msg = null;

    // Removing the listener releases the anonymous class that holds the activity.
    rechargeSureView.setOnClickListener(null);
    rechargeSureView = null;
  }
}
