/*
 * Binds a PromotionRegisterActivity to its layout. The constructor finds the two required
 * TextViews in the source view and writes them into the activity's fields, and unbind nulls those
 * fields again.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

/**
 * @ClassName PromotionRegisterActivity_ViewBinding
 */
public class PromotionRegisterActivity_ViewBinding implements Unbinder {
  private PromotionRegisterActivity target;

  @UiThread
  public PromotionRegisterActivity_ViewBinding(PromotionRegisterActivity target, View source) {
    this.target = target;

    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWeekNew = Utils.findRequiredViewAsType(source, R.id.tv_week_new, "field 'tvWeekNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionRegisterActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind fails here instead of
    // touching an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvWeekNew = null;
  }
}
