/*
 * Binds BankEditActivity's three input fields and bank name label to the layout. Clicks on the
 * bank name and confirm views go to onViewClicked through debounced listeners. unbind nulls the
 * fields, detaches both listeners, and throws if it is called twice.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class BankEditActivity_ViewBinding implements Unbinder {
  private BankEditActivity target;

  private View viewBankName;

  private View viewConfirm;

  @UiThread
  public BankEditActivity_ViewBinding(final BankEditActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.identityCard = Utils.findRequiredViewAsType(source, R.id.identityCard, "field 'identityCard'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    // The bank name view is both a field and a click target, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    viewBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view has no field; viewConfirm is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.identityCard = null;
    target.etCard = null;
    target.tvBankName = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
