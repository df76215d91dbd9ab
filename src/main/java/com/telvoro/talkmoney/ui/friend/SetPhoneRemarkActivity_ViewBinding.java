/*
 * Binds llPhoneContent and wires ll_add_phone to target.onClick through a
 * DebouncingOnClickListener. The add button has no field on the activity, so its view is held only
 * in viewAddPhone. unbind uses that reference to detach the listener after nulling llPhoneContent.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SetPhoneRemarkActivity_ViewBinding implements Unbinder {
  private SetPhoneRemarkActivity target;

  private View viewAddPhone;

  @UiThread
  public SetPhoneRemarkActivity_ViewBinding(final SetPhoneRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.llPhoneContent = Utils.findRequiredViewAsType(source, R.id.ll_phone_content, "field 'llPhoneContent'", LinearLayout.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_add_phone, "method 'onClick'");
    viewAddPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPhoneRemarkActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhoneContent = null;

    // Removing the listener drops the captured activity reference.
    viewAddPhone.setOnClickListener(null);
    viewAddPhone = null;
  }
}
