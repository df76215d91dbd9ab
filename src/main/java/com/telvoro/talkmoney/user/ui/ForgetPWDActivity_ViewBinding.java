/*
 * Assigns ForgetPWDActivity's four annotated view fields from the given source view, looking each
 * up by id and casting it to its type. Binding fails at once if any view is missing. unbind nulls
 * those fields. Because unbind clears target first, a second call throws.
 */
package com.telvoro.talkmoney.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.ShowPassworkEditText;
import com.telvoro.talkmoney.R;

public class ForgetPWDActivity_ViewBinding implements Unbinder {
  private ForgetPWDActivity target;

  @UiThread
  public ForgetPWDActivity_ViewBinding(ForgetPWDActivity target, View source) {
    this.target = target;

    target.etForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'etForgetPwd'", ShowPassworkEditText.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", TextView.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
    target.tvForgetSure = Utils.findRequiredViewAsType(source, R.id.tv_forget_sure, "field 'tvForgetSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPWDActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetPwd = null;
    target.etForgetPhone = null;
    target.etForgetCode = null;
    target.tvForgetSure = null;
  }
}
