/*
 * Connects SecurityActivity to its layout: it stores the code button, code input, three question
 * labels and three answer inputs on the activity, and routes taps on the code button, the three
 * question labels and the save button to onViewClicked, which branches on view id. Views that are
 * both fields and click sources are looked up once and then cast, so one lookup serves both roles.
 * unbind clears the activity fields and detaches every listener it attached.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * Held only so unbind can remove the listener; the save button, unlike the others, has no
   * activity field of its own.
   */
  private View viewGetVerificationCode;

  private View viewQuestion1;

  private View viewQuestion2;

  private View viewQuestion3;

  private View viewSave;

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    viewGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question1, "field 'question1' and method 'onViewClicked'");
    target.question1 = Utils.castView(view, R.id.question1, "field 'question1'", TextView.class);
    viewQuestion1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.result1 = Utils.findRequiredViewAsType(source, R.id.result1, "field 'result1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question2, "field 'question2' and method 'onViewClicked'");
    target.question2 = Utils.castView(view, R.id.question2, "field 'question2'", TextView.class);
    viewQuestion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.result2 = Utils.findRequiredViewAsType(source, R.id.result2, "field 'result2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question3, "field 'question3' and method 'onViewClicked'");
    target.question3 = Utils.castView(view, R.id.question3, "field 'question3'", TextView.class);
    viewQuestion3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.result3 = Utils.findRequiredViewAsType(source, R.id.result3, "field 'result3'", EditText.class);
    // The save button is looked up but not cast, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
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
    // Clearing target first makes any second unbind throw, so fields and listeners are released at
    // most once per binding.
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVerificationCode = null;
    target.etVerificationCode = null;
    target.question1 = null;
    target.result1 = null;
    target.question2 = null;
    target.result2 = null;
    target.question3 = null;
    target.result3 = null;

    // Detaching the listeners releases the anonymous callbacks, each of which holds the activity
    // as its target.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewQuestion1.setOnClickListener(null);
    viewQuestion1 = null;
    viewQuestion2.setOnClickListener(null);
    viewQuestion2 = null;
    viewQuestion3.setOnClickListener(null);
    viewQuestion3 = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
