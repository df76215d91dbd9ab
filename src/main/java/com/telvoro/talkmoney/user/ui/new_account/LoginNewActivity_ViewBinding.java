/*
 * Connects the login screen's layout to its fields and click handler. The constructor finds the
 * two input fields, the login button and the checkbox icon by id and assigns them to the activity.
 * It attaches a debouncing listener to all eight clickable views, including those bound only for
 * clicks, and each listener forwards to the activity's onClick. Every clicked view is also kept
 * here so unbind can detach its listener. unbind clears the activity's fields and these
 * references, and throws if the bindings were already cleared.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to detect a second call.
   */
  private LoginNewActivity target;

  private View tvLoginView;

  private View ivCheckView;

  private View ivBackView;

  private View tvForgetPwdView;

  private View tvCheckView;

  private View tvRegisterAgreementView;

  private View tvPrivacyAgreementView;

  private View ivWeixinLoginView;

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing from the layout
    // or the view has the wrong type.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearWriteEditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ShowPassworkEditText.class);
    // The login button and the checkbox icon are both fields and click targets, so each is looked
    // up once and reused for both roles.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Every listener forwards to the single onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views are click-only: they are stored here for unbinding but never
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "method 'onClick'");
    ivWeixinLoginView = view;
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
    LoginNewActivity target = this.target;
    if (target == null) {
      // A second unbind throws instead of repeating the cleanup.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity's view fields are cleared first, so the stale views are no longer reachable
    // from the activity once unbinding finishes.
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.tvLogin = null;
    target.ivCheck = null;

    // Each stored view has its listener removed, so it stops calling into the activity, and then
    // the reference is dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
    ivWeixinLoginView.setOnClickListener(null);
    ivWeixinLoginView = null;
  }
}
