/*
 * Binds the avatar image, the nickname field and the confirm button by id into the first page, and
 * nulls them in `unbind`. A second `unbind` call throws.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class PerfectInfoOneFrag_ViewBinding implements Unbinder {
  private PerfectInfoOneFrag target;

  @UiThread
  public PerfectInfoOneFrag_ViewBinding(PerfectInfoOneFrag target, View source) {
    this.target = target;

    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoOneFrag target = this.target;
    // Stops a repeated `unbind`, since `target` is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.etUserName = null;
    target.tvConfirm = null;
  }
}
