/*
 * Binds InputPhoneActivity's layout for ButterKnife. The constructor resolves six view fields and
 * attaches click listeners to seven views, each forwarding to the activity's single onClick, which
 * switches on the view id. Three views (iv_check, tv_next_step, ll_enter_login) are both a field
 * and a click target; iv_back, tv_check and the two agreement links are click targets only. Each
 * clickable view is kept in its own field so unbind can remove its listener; unbind clears every
 * field and may be called only once.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.talkmoney.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  private InputPhoneActivity target;

  /**
   * These private view references exist only so unbind can detach the listeners; nothing else in
   * this class reads them.
   */
  private View viewIvCheck;

  private View viewTvNextStep;

  private View viewLlEnterLogin;

  private View viewIvBack;

  private View viewTvCheck;

  private View viewTvRegisterAgreement;

  private View viewTvPrivacyAgreement;

  @UiThread
  public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has a different type, so the layout and the activity's fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearWriteEditText.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view is
    // reported against both uses.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    viewIvCheck = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onClick applies its own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_login, "field 'llEnterLogin' and method 'onClick'");
    target.llEnterLogin = Utils.castView(view, R.id.ll_enter_login, "field 'llEnterLogin'", LinearLayout.class);
    viewLlEnterLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back takes its id from com.sobot.chat.R, so the layout must use that package's id rather
    // than one from the app's R.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_check shares onClick with iv_check; the activity toggles the agreement for either one.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    viewTvRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    viewTvPrivacyAgreement = view;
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
    InputPhoneActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so any later access to them throws a
    // NullPointerException.
    target.tvTitle = null;
    target.etLoginPhone = null;
    target.llAgreement = null;
    target.ivCheck = null;
    target.tvNextStep = null;
    target.llEnterLogin = null;

    // Each stored view has its listener cleared before its reference is dropped, which releases
    // the listener's hold on the activity.
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewLlEnterLogin.setOnClickListener(null);
    viewLlEnterLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvRegisterAgreement.setOnClickListener(null);
    viewTvRegisterAgreement = null;
    viewTvPrivacyAgreement.setOnClickListener(null);
    viewTvPrivacyAgreement = null;
  }
}
