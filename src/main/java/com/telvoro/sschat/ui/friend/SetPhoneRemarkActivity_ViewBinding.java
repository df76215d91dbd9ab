/*
 * Binds llPhoneContent and routes taps on ll_add_phone through a DebouncingOnClickListener to
 * onViewClicked. The add view is kept in a field so unbind can detach its listener. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SetPhoneRemarkActivity_ViewBinding implements Unbinder {
  private SetPhoneRemarkActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewAddPhone;

  @UiThread
  public SetPhoneRemarkActivity_ViewBinding(final SetPhoneRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.llPhoneContent = Utils.findRequiredViewAsType(source, R.id.ll_phone_content, "field 'llPhoneContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_phone, "method 'onViewClicked'");
    viewAddPhone = view;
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
    SetPhoneRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhoneContent = null;

    viewAddPhone.setOnClickListener(null);
    viewAddPhone = null;
  }
}
