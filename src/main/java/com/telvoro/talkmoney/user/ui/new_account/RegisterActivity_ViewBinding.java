/*
 * Binds RegisterActivity's input views and routes clicks on tv_confirm and iv_back to its onClick
 * through ButterKnife's DebouncingOnClickListener. unbind nulls the fields and detaches both
 * listeners.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners. The back view has no field on
   * the activity.
   */
  private View confirmView;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ShowPassworkEditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'etInviteCode'", EditText.class);
    target.etActiveCode = Utils.findRequiredViewAsType(source, R.id.et_active_code, "field 'etActiveCode'", EditText.class);
    View view;
    // Looks up the view once, then casts it for the field and reuses the same reference for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button id comes from com.sobot.chat.R, not the app's R, so the layout must use that
    // id.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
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
    RegisterActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPwd = null;
    target.etInviteCode = null;
    target.etActiveCode = null;
    target.tvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
