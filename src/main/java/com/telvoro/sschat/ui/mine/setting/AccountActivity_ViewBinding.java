/*
 * Fills AccountActivity's five SettingBar fields from the layout by id, and each lookup throws if
 * the view is missing or has the wrong type. No click handlers are bound here, because
 * AccountActivity attaches its own listeners.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.SettingBar;
import com.telvoro.sschat.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.tvFourAccountPhone = Utils.findRequiredViewAsType(source, R.id.ll_account_safe_account, "field 'tvFourAccountPhone'", SettingBar.class);
    target.tvFourAccountQq = Utils.findRequiredViewAsType(source, R.id.qq_ll, "field 'tvFourAccountQq'", SettingBar.class);
    target.tvFourAccountAlipay = Utils.findRequiredViewAsType(source, R.id.alipay_ll, "field 'tvFourAccountAlipay'", SettingBar.class);
    target.tvFourAccountBank = Utils.findRequiredViewAsType(source, R.id.bank_ll, "field 'tvFourAccountBank'", SettingBar.class);
    target.closeAccountLl = Utils.findRequiredViewAsType(source, R.id.close_account_ll, "field 'closeAccountLl'", SettingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Clearing target first means a second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFourAccountPhone = null;
    target.tvFourAccountQq = null;
    target.tvFourAccountAlipay = null;
    target.tvFourAccountBank = null;
    target.closeAccountLl = null;
  }
}
