/*
 * Connects ComplaintActivity's annotated fields to views found in the given root view, and sends
 * clicks on the reason row and the confirm button to onViewClicked through debouncing listeners.
 * unbind reverses this by clearing the fields and detaching both listeners, and it can run only
 * once per binding.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ComplaintActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View reportReasonsLlView;

  private View confirmView;

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the view is missing or has
    // another type.
    target.reportReasons = Utils.findRequiredViewAsType(source, R.id.report_reasons, "field 'reportReasons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_reasons_ll, "field 'reportReasonsLl' and method 'onViewClicked'");
    target.reportReasonsLl = Utils.castView(view, R.id.report_reasons_ll, "field 'reportReasonsLl'", RelativeLayout.class);
    reportReasonsLlView = view;
    // DebouncingOnClickListener passes the click to onViewClicked; the activity then runs its own
    // fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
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
    ComplaintActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportReasons = null;
    target.reportReasonsLl = null;
    target.input = null;
    target.recyclerView = null;
    target.number = null;
    target.tvConfirm = null;

    // Listeners are detached so the views no longer hold a reference to the activity.
    reportReasonsLlView.setOnClickListener(null);
    reportReasonsLlView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
