/*
 * Wires IDCardAuthenActivity's ID-card image field and its confirm-button click, and undoes both
 * in unbind. The constructor finds the views in source, and a required lookup fails if the id is
 * missing from the layout. The button's DebouncingOnClickListener forwards clicks to idCardSure.
 * unbind clears the target, the field and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.telvoro.sschat.ui.mine.authen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class IDCardAuthenActivity_ViewBinding implements Unbinder {
  private IDCardAuthenActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View idCardButtonView;

  @UiThread
  public IDCardAuthenActivity_ViewBinding(final IDCardAuthenActivity target, View source) {
    this.target = target;

    target.ivFourAuthenPositive = Utils.findRequiredViewAsType(source, R.id.iv_four_authen_positive, "field 'ivFourAuthenPositive'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_four_authen_idCard, "method 'idCardSure'");
    idCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardAuthenActivity target = this.target;
    // Clearing target first makes unbind one-shot, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFourAuthenPositive = null;

    idCardButtonView.setOnClickListener(null);
    idCardButtonView = null;
  }
}
