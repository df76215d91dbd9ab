/*
 * Binds the six views of the join-verification screen into the activity's fields by id and nulls
 * them again on unbind; no click listeners are attached here, because the activity wires its
 * confirm text and radio listener in code.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.R;

public class GroupVerifyActivity_ViewBinding implements Unbinder {

  private GroupVerifyActivity target;

  @UiThread
  public GroupVerifyActivity_ViewBinding(GroupVerifyActivity target, View source) {
    this.target = target;

    // The number field's id comes from the widget library's R class, while the other five ids come
    // from the app's R class; any missing view throws during construction.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tip, "field 'tip'", TextView.class);
    target.vervifyType = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.vervify_type, "field 'vervifyType'", RadioGroup.class);
    target.noVerify = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.no_verify, "field 'noVerify'", RadioButton.class);
    target.manageVerify = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.manage_verify, "field 'manageVerify'", RadioButton.class);
    target.payVerify = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.pay_verify, "field 'payVerify'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupVerifyActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.tip = null;
    target.vervifyType = null;
    target.noVerify = null;
    target.manageVerify = null;
    target.payVerify = null;
  }
}
