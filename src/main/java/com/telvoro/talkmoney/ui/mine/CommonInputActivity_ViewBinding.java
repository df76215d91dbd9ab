/*
 * Butter Knife binding for CommonInputActivity: the constructor looks up both EditTexts in the
 * source view and assigns them to the activity's fields, failing if either is absent. unbind nulls
 * those fields and clears its target, so a second call throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class CommonInputActivity_ViewBinding implements Unbinder {
  private CommonInputActivity target;

  @UiThread
  public CommonInputActivity_ViewBinding(CommonInputActivity target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.et_four_common_input, "field 'input'", EditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'inputName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.inputName = null;
  }
}
