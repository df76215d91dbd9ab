/*
 * Fills the four annotated view fields of RecommendToFriendDialog from the inflated layout and
 * routes the cancel and confirm buttons to its onClick. The fields are looked up before the clicks
 * are wired, and a missing id or a wrong view type throws at bind time. unbind nulls the dialog's
 * fields and clears both listeners, so the dialog must not use those views afterwards. A second
 * unbind throws.
 */
package com.telvoro.talkmoney.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class RecommendToFriendDialog_ViewBinding implements Unbinder {
  private RecommendToFriendDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public RecommendToFriendDialog_ViewBinding(final RecommendToFriendDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view, and throws if the view under the id is not of
    // the given class.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvFromUsername = Utils.findRequiredViewAsType(source, R.id.tv_from_user_name, "field 'tvFromUsername'", TextView.class);
    target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // Shares the debouncing behaviour with the cancel listener, so only one of two rapid taps
    // across both buttons gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the dialog reachable, so its fields can still be cleared after
    // this.target is nulled.
    RecommendToFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvFromUsername = null;
    target.etLeaveMessage = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
