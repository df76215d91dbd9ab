/*
 * Wires ForgetPwdActivity to its layout in the ButterKnife style. The constructor looks up each
 * required view by id, assigns the activity's fields, and attaches debouncing click listeners that
 * forward to the activity's onClick. It keeps the two clickable views so that unbind can detach
 * their listeners and null every field it set; unbind may run only once.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewTvConfirm;

  private View viewIvBack;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ShowPassworkEditText.class);
    target.etLoginPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_again, "field 'etLoginPwdAgain'", ShowPassworkEditText.class);
    // A single lookup feeds both the tvConfirm field and its click listener, so the field and the
    // click target are the same view object.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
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
    ForgetPwdActivity target = this.target;
    // A second unbind call throws IllegalStateException, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPwd = null;
    target.etLoginPwdAgain = null;
    target.tvConfirm = null;
    target.llWarning = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
