/*
 * Links LuckyPoolActivity's annotated fields to the views with matching IDs in the source view.
 * Clicks on the two access buttons are routed to onViewClicked through debouncing listeners.
 * unbind undoes every binding and removes the listeners; it can run only once.
 */
package com.telvoro.sschat.ui.pool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

public class LuckyPoolActivity_ViewBinding implements Unbinder {
  private LuckyPoolActivity target;

  /**
   * Kept so unbind can remove this button's click listener.
   */
  private View viewIsAccessOut;

  private View viewIsAccessIn;

  @UiThread
  public LuckyPoolActivity_ViewBinding(final LuckyPoolActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the ID is missing or the view has the wrong type, so the
    // layout must contain every bound view.
    target.poolCoupon = Utils.findRequiredViewAsType(source, R.id.pool_coupon, "field 'poolCoupon'", TextView.class);
    target.isAccess = Utils.findRequiredViewAsType(source, R.id.is_access, "field 'isAccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_access_out, "field 'isAccessOut' and method 'onViewClicked'");
    target.isAccessOut = Utils.castView(view, R.id.is_access_out, "field 'isAccessOut'", BLTextView.class);
    viewIsAccessOut = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_access_in, "field 'isAccessIn' and method 'onViewClicked'");
    target.isAccessIn = Utils.castView(view, R.id.is_access_in, "field 'isAccessIn'", BLTextView.class);
    viewIsAccessIn = view;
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
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poolCoupon = null;
    target.isAccess = null;
    target.isAccessOut = null;
    target.isAccessIn = null;
    target.msg = null;
    target.msg2 = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    viewIsAccessOut.setOnClickListener(null);
    viewIsAccessOut = null;
    viewIsAccessIn.setOnClickListener(null);
    viewIsAccessIn = null;
  }
}
