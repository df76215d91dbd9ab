/*
 * Connects an AccountSafeActivity to its inflated layout. The constructor looks up five rows by
 * id, stores three of them in the activity's SettingBar fields, and sends a click on any row to
 * the activity's single onViewClicked handler. unbind reverses this and may run only once, because
 * a second call finds target already null and throws.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.SettingBar;
import com.telvoro.sschat.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Each view field keeps its row only so unbind can detach the click listener. The authen and
   * account rows have no activity field, so these references are the only handle on those two
   * rows.
   */
  private View viewLoginPwd;

  private View viewZhifu;

  private View viewSecurity;

  private View viewAuthen;

  private View viewAccount;

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.ll_login_pwd, "field 'tvLogin'", SettingBar.class);
    viewLoginPwd = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifu, "field 'tvZhifu' and method 'onViewClicked'");
    target.tvZhifu = Utils.castView(view, R.id.ll_zhifu, "field 'tvZhifu'", SettingBar.class);
    viewZhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security, "field 'tv_security' and method 'onViewClicked'");
    target.tv_security = Utils.castView(view, R.id.ll_security, "field 'tv_security'", SettingBar.class);
    viewSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two rows need only a click handler, so no cast is done and no activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_account_safe_authen, "method 'onViewClicked'");
    viewAuthen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe_account, "method 'onViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvZhifu = null;
    target.tv_security = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLoginPwd.setOnClickListener(null);
    viewLoginPwd = null;
    viewZhifu.setOnClickListener(null);
    viewZhifu = null;
    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewAuthen.setOnClickListener(null);
    viewAuthen = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
  }
}
