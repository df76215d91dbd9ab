/*
 * Binds WithdrawalsActivity's fifteen view fields to views found under source, and unbind clears
 * them again. Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception
 * naming the field if the id is missing or the view has the wrong type. So the layout must contain
 * every listed id with a matching view class. unbind may run only once after binding.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private WithdrawalsActivity target;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
    this.target = target;

    target.tvWithdrawalsWx = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_wx, "field 'tvWithdrawalsWx'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvWithdrawalsAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_alipay, "field 'tvWithdrawalsAlipay'", TextView.class);
    target.tvWithdrawalsBank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_bank, "field 'tvWithdrawalsBank'", TextView.class);
    target.isBind = Utils.findRequiredViewAsType(source, R.id.isBind, "field 'isBind'", TextView.class);
    target.ivZhifu = Utils.findRequiredViewAsType(source, R.id.iv_zhifu, "field 'ivZhifu'", ImageView.class);
    target.tvWithdrawalsCount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_count, "field 'tvWithdrawalsCount'", TextView.class);
    target.tvWithdrawalsAll = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_all, "field 'tvWithdrawalsAll'", TextView.class);
    target.tvWithdrawalsSure = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_sure, "field 'tvWithdrawalsSure'", TextView.class);
    target.etWithdrawalsCount = Utils.findRequiredViewAsType(source, R.id.et_withdrawals_count, "field 'etWithdrawalsCount'", EditText.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.cashWithdrawalTip = Utils.findRequiredViewAsType(source, R.id.cashWithdrawalTip, "field 'cashWithdrawalTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawalsWx = null;
    target.ivWechat = null;
    target.ivBank = null;
    target.tvWithdrawalsAlipay = null;
    target.tvWithdrawalsBank = null;
    target.isBind = null;
    target.ivZhifu = null;
    target.tvWithdrawalsCount = null;
    target.tvWithdrawalsAll = null;
    target.tvWithdrawalsSure = null;
    target.etWithdrawalsCount = null;
    target.llAlipay = null;
    target.llWechat = null;
    target.llBank = null;
    target.cashWithdrawalTip = null;
  }
}
