/*
 * Binds TbkSettleAccountsActivity's four view fields from the source view by id, requiring each
 * view and checking it against its expected type, and nulls them again in unbind.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class TbkSettleAccountsActivity_ViewBinding implements Unbinder {
  private TbkSettleAccountsActivity target;

  @UiThread
  public TbkSettleAccountsActivity_ViewBinding(TbkSettleAccountsActivity target, View source) {
    this.target = target;

    target.wenhao = Utils.findRequiredViewAsType(source, R.id.wenhao, "field 'wenhao'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.incomeTips = Utils.findRequiredViewAsType(source, R.id.income_tips, "field 'incomeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkSettleAccountsActivity target = this.target;
    // Calling unbind a second time throws because target was already cleared; target is nulled
    // before the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wenhao = null;
    target.back = null;
    target.income = null;
    target.incomeTips = null;
  }
}
