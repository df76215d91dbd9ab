/*
 * Binds six views of ComplaintActivity from a root view into its fields, and gives the reason row
 * and the confirm button debouncing click listeners that both call onViewClicked, which tells them
 * apart by view id. Each clickable view is found once, cast to its field type, and also kept in a
 * private field so unbind can remove its listener. unbind is meant to run once: it nulls the
 * fields and listeners and throws IllegalStateException on a second call.
 */
package com.telvoro.sschat.ui.friend;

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
import com.telvoro.sschat.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * Private copies of the clickable views, used only by unbind to detach listeners.
   */
  private View viewTvConfirm;

  private View viewReportReasonsLl;

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.reportReasons = Utils.findRequiredViewAsType(source, R.id.report_reasons, "field 'reportReasons'", TextView.class);
    // The view is found once, and the description names both the field and the method, because a
    // missing view breaks both.
    view = Utils.findRequiredView(source, R.id.report_reasons_ll, "field 'reportReasonsLl' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout before it is stored in the activity.
    target.reportReasonsLl = Utils.castView(view, R.id.report_reasons_ll, "field 'reportReasonsLl'", RelativeLayout.class);
    viewReportReasonsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input field is the activity's LimitCountEditTextView, bound by the et_group_name id.
    target.input = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'input'", LimitCountEditTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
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
    // Nulling this.target before clearing makes a second unbind hit the exception instead of
    // touching the cleared fields again.
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportReasons = null;
    target.reportReasonsLl = null;
    target.input = null;
    target.recyclerView = null;
    target.number = null;
    target.tvConfirm = null;

    // Removing both listeners drops the anonymous listeners' references to the activity.
    viewReportReasonsLl.setOnClickListener(null);
    viewReportReasonsLl = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
