/*
 * Connects the code-entry screen's layout to its fields and click handler. The constructor looks
 * up each required view by id and stores it in the activity's field. It routes clicks on the
 * resend, next-step and back views to the activity's onClick through debouncing listeners. It also
 * keeps its own references to those clicked views so unbind can remove their listeners and drop
 * every reference; a second unbind call then fails.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.telvoro.talkmoney.R;

public class InputSmsCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the already-unbound marker.
   */
  private InputSmsCodeActivity target;

  private View tvGetCodeView;

  private View tvNextStepView;

  private View ivBackView;

  @UiThread
  public InputSmsCodeActivity_ViewBinding(final InputSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
    // One lookup serves both the field and the click listener; the description string names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets only a click listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    InputSmsCodeActivity target = this.target;
    if (target == null) {
      // Calling unbind a second time throws rather than passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.codeView = null;
    target.tvGetCode = null;
    target.tvNextStep = null;

    // Listeners are detached so these views no longer reach the activity through them.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
