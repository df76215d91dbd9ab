/*
 * Connects LuckyPoolActivity's six view fields to the views in source and sends clicks on both
 * access buttons to onViewClicked. The constructor does the lookups, which fail for a missing or
 * wrongly typed view, and keeps the two clickable views so unbind can detach their listeners.
 * unbind clears every field and listener, and a second call throws.
 */
package com.telvoro.talkmoney.ui.pool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;

public class LuckyPoolActivity_ViewBinding implements Unbinder {
  private LuckyPoolActivity target;

  private View accessOutView;

  private View accessInView;

  @UiThread
  public LuckyPoolActivity_ViewBinding(final LuckyPoolActivity target, View source) {
    this.target = target;

    // 查找并绑定控件及点击事件
    target.poolCoupon = Utils.findRequiredViewAsType(source, R.id.pool_coupon, "field 'poolCoupon'", TextView.class);
    target.isAccess = Utils.findRequiredViewAsType(source, R.id.is_access, "field 'isAccess'", TextView.class);
    View view;
    // The view is looked up once as a plain View and then cast to BLTextView for the field;
    // keeping the plain reference lets unbind remove the listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.is_access_out, "field 'isAccessOut' and method 'onViewClicked'");
    target.isAccessOut = Utils.castView(view, R.id.is_access_out, "field 'isAccessOut'", BLTextView.class);
    accessOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_access_in, "field 'isAccessIn' and method 'onViewClicked'");
    target.isAccessIn = Utils.castView(view, R.id.is_access_in, "field 'isAccessIn'", BLTextView.class);
    accessInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.msg2 = Utils.findRequiredViewAsType(source, R.id.msg2, "field 'msg2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyPoolActivity target = this.target;
    // target doubles as the bound flag: nulling it below makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poolCoupon = null;
    target.isAccess = null;
    target.isAccessOut = null;
    target.isAccessIn = null;
    target.msg = null;
    target.msg2 = null;

    // Listeners are removed because they hold target. The kept views are used here because the
    // fields were nulled just above.
    accessOutView.setOnClickListener(null);
    accessOutView = null;
    accessInView.setOnClickListener(null);
    accessInView = null;
  }
}
